package app.dorraren;

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

import app.catalog2.ShadeData;
import app.configurator.actions.PartActionHandler;
import app.data.DataLayerAccessorsKt;
import ue.BackpressureStrategy;
import xe.Function;

import java.util.List;

/**
 * Turns an InstanceGroup into a shade search stream built for that group's instances.
 */
public final class ShadeSearchFunction implements Function {
  public final Configuration configuration;
  
  public final ShadeSearch.ShadeSearchOutput shadeSearchOutput;
  
  public ShadeSearchFunction(Configuration paramConfiguration, ShadeSearch.ShadeSearchOutput paramShadeSearchOutput) {
    this.configuration = paramConfiguration;
    this.shadeSearchOutput = paramShadeSearchOutput;
  }
  
  @Override
  public Object apply(Object paramObject) {
    InstanceGroup locationData = (InstanceGroup)paramObject;
    List list = locationData.instances;
    ue.a0_2 result;
    // Only the first instance drives the search. An empty group yields ue.a0_2.d(0L) instead of a
    // search.
    if (!list.isEmpty()) {
      ShadeData shadeData = DataLayerAccessorsKt.getShadeData();
      PartInstance instance = (PartInstance)list.get(0);
      ef.x_2 flowable = ue.f_2.f(new PartActionHandler(shadeData, this.configuration, this.shadeSearchOutput, instance), BackpressureStrategy.BUFFER);
      result = new ef.s1_2(flowable, null, 0).i(sf.i_2.a);
    } else {
      result = ue.a0_2.d(0L);
    }
    return result;
  }
}
