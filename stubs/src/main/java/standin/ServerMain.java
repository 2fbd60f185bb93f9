// Stand-in host: a dedicated server. Loads the mods found on the class path, starts the server with its
// three levels, ticks it 20 times a second, and stops it on "stop" typed at its console or at the end
// of its input.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;

import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ServerMain {
    private static final Logger LOGGER = LoggerFactory.getLogger("server");

    private ServerMain() {}

    public static void main(String[] args) throws InterruptedException {
        Loader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        CountDownLatch stop = new CountDownLatch(1);
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().equals("stop")) break;
                }
            } catch (IOException e) {
                LOGGER.warn("Console closed: {}", e.toString());
            }
            stop.countDown();
        }, "Server console");
        console.setDaemon(true);
        console.start();
        LOGGER.info("Done! Type \"stop\" to stop the server.");
        while (!stop.await(50, java.util.concurrent.TimeUnit.MILLISECONDS)) {
            server.tickServer();
        }
        LOGGER.info("Stopping the server");
        server.stopServer();
    }
}
