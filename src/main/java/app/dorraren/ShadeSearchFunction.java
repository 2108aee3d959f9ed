/*
 * Maps an instance group to a Single with a Long result for a shade search on one configuration.
 * An empty group yields 0 at once. Otherwise only the group's first instance is searched, through
 * a Flowable backed by a PartActionHandler and run on the computation scheduler.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

import app.catalog2.ShadeData;
import app.configurator.actions.PartActionHandler;
import app.data.DataLayerAccessorsKt;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class ShadeSearchFunction implements Function<Object, io.reactivex.rxjava3.core.Single<Long>> {
  public final Configuration configuration;
  
  public final ShadeSearch.ShadeSearchOutput shadeSearchOutput;
  
  public ShadeSearchFunction(Configuration paramConfiguration, ShadeSearch.ShadeSearchOutput paramShadeSearchOutput) {
    this.configuration = paramConfiguration;
    this.shadeSearchOutput = paramShadeSearchOutput;
  }
  
  @Override
  public io.reactivex.rxjava3.core.Single<Long> apply(Object paramObject) {
    InstanceGroup locationData = (InstanceGroup)paramObject;
    List list = locationData.instances;
    io.reactivex.rxjava3.core.Single result;
    if (!list.isEmpty()) {
      ShadeData shadeData = DataLayerAccessorsKt.getShadeData();
      PartInstance instance = (PartInstance)list.get(0);
      io.reactivex.rxjava3.core.Flowable flowable = io.reactivex.rxjava3.core.Flowable.create(new PartActionHandler(shadeData, this.configuration, this.shadeSearchOutput, instance), BackpressureStrategy.BUFFER);
      // The handler runs when the Single is subscribed, not when apply is called. singleOrError
      // makes the Single fail unless exactly one item is emitted before completion, and BUFFER
      // keeps items emitted before they are requested.
      result = flowable.singleOrError().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation());
    } else {
      result = io.reactivex.rxjava3.core.Single.just(0L);
    }
    return result;
  }
}
