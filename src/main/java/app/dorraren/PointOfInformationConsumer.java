/*
 * Rx consumer that forwards each PointOfInformation to the owner's poiHandler.showInformation; a
 * null item fails the non-null check and an item of another type fails the cast, in both cases
 * before anything is shown.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.server.PointOfInformation;

import kotlin.jvm.internal.Intrinsics;

public final class PointOfInformationConsumer implements io.reactivex.rxjava3.functions.Consumer {

  public final ChooserPresenter owner;

  @Override
  public void accept (Object point) {
    PointOfInformation it = (PointOfInformation)point;
    Intrinsics.checkNotNullParameter(it, "it");
    this.owner.poiHandler.showInformation(it);
  }

  public PointOfInformationConsumer(ChooserPresenter owner) {
    super();
    this.owner = owner;
  }

}
