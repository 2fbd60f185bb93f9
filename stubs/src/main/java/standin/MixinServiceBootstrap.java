// Stand-in host: names the stand-in Mixin service to Mixin's service loader.
package standin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinServiceBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "StandIn"; }
    @Override public String getServiceClassName() { return "standin.MixinService"; }
    @Override public void bootstrap() { }
}
