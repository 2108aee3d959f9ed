package app.configuration.flow;

import app.configuration.ConfigurationScope;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager;
import java.util.List;

/**
 * Suspend lambda that returns a flow built from the first module of the configuration it
 * receives, or an empty flow when there is no module.
 */
public final class ModuleManagerAction extends bg.h_2
    implements gg.c_2 {
  public Object input;
  public final BaseController2 owner;
  public final ConfigurationScope part;
  public ModuleManagerAction(BaseController2 owner, ConfigurationScope part, zf.e continuation) {
    super(2, continuation);
    this.owner = owner;
    this.part = part;
  }
  @Override
  public Object invoke(Object configuration, Object continuation2) {
    return ((ModuleManagerAction) create((Configuration) configuration, (zf.e) continuation2))
        .invokeSuspend(vf.l0_2.a);
  }
  @Override
  public final Object invokeSuspend(Object $result) {

    ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
    com.bumptech.glide.e.U0($result);
    final Configuration configurationWithModule = (Configuration)this.input;
    List<ModuleManager> list = configurationWithModule.allModules();
    // allModules may hold several modules; only the one wf.b0_2.z yields is handed to the loader.
    final ModuleManager moduleManager = (ModuleManager)wf.b0_2.z(list);
    // With no module, zi.g.a is returned and no ModuleLocationLoader is built.
    if (moduleManager == null) {
      return zi.g.a;
    }
    // The loader receives the module, the received configuration, owner and part, with null as its
    // last argument.
    return new zi.l_2(new ModuleLocationLoader(moduleManager, configurationWithModule, this.owner, this.part, null));
  }

  @Override
  public final zf.e create(Object value, zf.e continuation) {
    ModuleManagerAction generator = new ModuleManagerAction(owner, part, continuation);
    generator.input = value;
    return generator;
  }
}
