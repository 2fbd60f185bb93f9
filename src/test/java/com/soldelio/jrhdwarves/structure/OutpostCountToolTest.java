package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class OutpostCountToolTest {
    @Test
    void mainPrintsEverySectionAndPassesItsChecks() {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            // Surefire runs from the project root, where the tool reads gradle.properties and sources.
            OutpostCountTool.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = captured.toString();
        // Fortress breakdown, 17 structures, castle breakdown, fortress bill and the two checks.
        assertEquals(25, text.lines().filter(l -> l.startsWith("--- ")).count());
        assertFalse(text.contains("[FAIL]"));
        assertTrue(text.contains("Dimension guard  : 9/9 checks passed"));
        assertTrue(text.endsWith("Version suffix   : 7/7 checks passed" + System.lineSeparator()));
    }
}
