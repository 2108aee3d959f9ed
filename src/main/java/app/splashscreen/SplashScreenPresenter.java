/*
 * Drives the catalog-access panel of the splash screen. A list of accesses reaches
 * displayCatalogAccesses, which launches DisplayEmptyCatalogCoroutine for an empty list or wraps
 * each access in a CatalogAccessItem and launches DisplayCatalogsCoroutine; both run on the main
 * dispatcher through the keyed job queue. Choosing an access goes through selectSecondaryUser,
 * which saves its user id, hides and empties the panel and starts the download. Errors from either
 * path go to reportError. bind must run before the list can show anything, because it attaches the
 * recycler and stores listController, and release undoes that work.
 */
package app.splashscreen;

import android.os.Bundle;
import android.view.View;
import splash.SplashScreenHost;

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.adapters.CatalogAccessAdapter;
import com.talrerel.osmose.android.adapters.CatalogAccessItem;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.android.util.views.TalrerelTextView;
import com.talrerel.osmose.android.util.views.layouts.TalrerelRecyclerView;

import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import showcase.BaseChooserHolder;
import showcase.ViewHelper;
import app.configsync.DisposableRegistry;
import app.configsync.KeyedJobQueue;
import api.cache.ApiConfigStore;
import app.project2.PreferenceStore;
import app.project2.SettingKey;
import l3.CatalogAccess;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;
import app.cart.SyntheticConstructorMarker;
import app.list.ContentListener;
import app.list.RecyclerBuilder;
import app.list.RecyclerBuilder.RecyclerFactory;

import java.util.ArrayList;
import java.util.List;

public final class SplashScreenPresenter
  extends BaseChooserHolder
  implements ContentListener {

  /**
   * activity and splashScreenActivity are both set to the same constructor argument.
   */
  public final SplashScreenActivity activity;
  /**
   * Its scope runs on the Default dispatcher, but each launch here passes the Main dispatcher and
   * a key, and release cancels every job.
   */
  public final KeyedJobQueue scope;
  public final DisposableRegistry sessionHolder;
  public final SplashScreenActivity splashScreenActivity;
  /**
   * Set by bind and cleared by release, so it is null before bind and after release.
   */
  public RecyclerBuilder listController;
  public final kotlin.Lazy closeIcon;
  private final kotlin.Lazy catalogView;
  public final kotlin.Lazy emptyView;
  public final kotlin.Lazy loadingHolder;
  public final kotlin.Lazy recyclerView;
  public final kotlin.Lazy titleView;
  /**
   * Built by CatalogAdapterFactory from the activity and this presenter; every getValue returns
   * that same adapter.
   */
  public final kotlin.Lazy catalogAdapter;

  static {
    new SyntheticConstructorMarker(null);
  }

  /**
   * Only stores references and prepares Lazy lookups, so no view is looked up until a getter or
   * bind first reads it.
   */
  public SplashScreenPresenter(View view, SplashScreenActivity splashScreen) {
    super(view);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashScreen, "splashScreen");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "root");
    splashScreenActivity = splashScreen;
    activity = splashScreen;
    sessionHolder = new DisposableRegistry();
    scope = new KeyedJobQueue(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()));
    closeIcon = kotlin.LazyKt.lazy(new CatalogCloseButtonLookup(this));
    catalogView = kotlin.LazyKt.lazy(new CatalogContainerLookup(this));
    emptyView = kotlin.LazyKt.lazy(new CatalogEmptyLookup(this));
    loadingHolder = kotlin.LazyKt.lazy(new LoadingItemLookup(this));
    recyclerView = kotlin.LazyKt.lazy(new CatalogRecyclerLookup(this));
    titleView = kotlin.LazyKt.lazy(new CatalogTitleLookup(this));
    catalogAdapter = kotlin.LazyKt.lazy(new CatalogAdapterFactory(splashScreen, this));
  }

  // Default-argument variant: bit 0 of the mask means the error was omitted
  public static void reportErrorDefault(
    SplashScreenPresenter presenter,
    Throwable error,
    int mask,
    Object obj
  ) {
    Throwable cause;
    // Example: mask 1 launches the handler with a null cause, while mask 0 or mask 2, with bit 0
    // clear, passes the given error; higher bits have no effect.
    if ((mask & 1) != 0) {
      cause = null;
    } else {
      cause = error;
    }
    presenter.getClass();
    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
    kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
    SplashLoadContinuation continuation = new SplashLoadContinuation(cause, presenter, null);
    presenter.scope.launchForKey("EH", mainDispatcher, continuation);
  }

  /**
   * Both RxJava consumers end here, and the error is handled inside a SplashLoadContinuation
   * launched on the main dispatcher under the key "EH".
   */
  public static final void reportError(SplashScreenPresenter presenter, Throwable error) {
    presenter.getClass();
    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
    kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
    SplashLoadContinuation continuation = new SplashLoadContinuation(error, presenter, null);
    presenter.scope.launchForKey("EH", mainDispatcher, continuation);
  }

  /**
   * Fades the catalog panel out and empties the adapter; selectSecondaryUser repeats these two
   * steps inline.
   */
  public static final void hideCatalogs(SplashScreenPresenter presenter) {
    presenter.getClass();
    com.google.android.material.color.utilities.a_2.u(ViewAnimator.DEFAULT, presenter.getCatalogView(), AnimationType.ALPHA_OUT);
    ((CatalogAccessAdapter) presenter.catalogAdapter.getValue()).clear();
  }

  public static final CatalogAccessAdapter getCatalogAdapter(SplashScreenPresenter presenter) {
    return (CatalogAccessAdapter) presenter.catalogAdapter.getValue();
  }

  /**
   * A null access skips the preference write and leaves the stored id as it was, while a non-null
   * access with a null userId stores an empty string. In both cases the panel fades out, the
   * adapter is cleared and the download starts, in that order.
   */
  public static final void selectSecondaryUser(SplashScreenPresenter presenter, CatalogAccess access) {
    if (access != null) {
      presenter.getClass();
      ApiConfigStore.facade.getClass();
      DataLayer.Companion.getClass();
      PreferenceStore preferences = DataLayerAccessorsKt.getPreferencesData();
      SettingKey key = SettingKey.SELECTED_SECONDARY_USER_ID;
      String userId = access.userId;
      if (userId == null) {
        userId = "";
      }
      preferences.putString(key, userId);
    }
    presenter.getClass();
    com.google.android.material.color.utilities.a_2.u(ViewAnimator.DEFAULT, presenter.getCatalogView(), AnimationType.ALPHA_OUT);
    ((CatalogAccessAdapter) presenter.catalogAdapter.getValue()).clear();
    presenter.splashScreenActivity.startDownload();
  }

  /**
   * Items are built on the caller's thread, and only the view update is launched on the main
   * dispatcher, under "SD" for a filled list or "DIC" for an empty one.
   */
  public static final void displayCatalogAccesses(SplashScreenPresenter presenter, List list) {
    presenter.getClass();
    if (list.isEmpty()) {
      kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
      presenter.scope.launchForKey("DIC", kotlinx.coroutines.Dispatchers.getMain(), new DisplayEmptyCatalogCoroutine(presenter, null));
      return;
    }
    Iterable iterable = (Iterable) list;
    // For a List, collectionSizeOrDefault returns its size, so the capacity matches the input; the
    // 10 applies only to iterables that are not collections.
    ArrayList items = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
    for (CatalogAccess access : (Iterable<CatalogAccess>) iterable) {
      // The Lazy returns the same adapter on every pass, so each item is bound to that one
      // adapter.
      CatalogAccessAdapter adapter = (CatalogAccessAdapter) presenter.catalogAdapter.getValue();
      adapter.getClass();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(access, "catalogAccess");
      items.add(new CatalogAccessItem(adapter, access));
    }
    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
    presenter.scope.launchForKey("SD", kotlinx.coroutines.Dispatchers.getMain(), new DisplayCatalogsCoroutine(presenter, items, null));
  }

  @Override
  public final void bind(Bundle bundle) {
    RecyclerFactory factory = RecyclerBuilder.RecyclerFactory;
    TalrerelRecyclerView recycler = (TalrerelRecyclerView) recyclerView.getValue();
    CatalogAccessAdapter adapter = (CatalogAccessAdapter) catalogAdapter.getValue();
    factory.getClass();
    // The empty view and the data listener are set on the builder before attach, and the builder
    // is kept so release can detach it.
    RecyclerBuilder builder = factory.createLinear(recycler, adapter, 1);
    View empty = (View) emptyView.getValue();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(empty, "emptyView");
    builder.emptyView = empty;
    builder.dataListener = this;
    builder.attach();
    listController = builder;
    ((TalrerelTextView) titleView.getValue()).setText(com.bumptech.glide.c_2.r(this, R.string.catalog_choice));
    // ALPHA_OUT with INSTANT timing hides the catalog panel at once, so the panel starts
    // invisible.
    AnimatorFactory animators = ViewAnimator.DEFAULT;
    View view = getCatalogView();
    AnimationType type = AnimationType.ALPHA_OUT;
    animators.getClass();
    ViewAnimator animator = AnimatorFactory.create(view, type);
    animator.setTiming(AnimationType.INSTANT);
    animator.start();
    // Clicks on the panel and on the close icon share RetryClickListener, told apart by codes 0
    // and 1.
    getCatalogView().setOnClickListener(new RetryClickListener(this, 0));
    ((TalrerelImageView) closeIcon.getValue()).setOnClickListener(new RetryClickListener(this, 1));
  }

  /** Binds the catalog access panel, with the state saved by a previous instance, if any. */
  public final void restoreState(Bundle state) {
    bind(state);
  }

  /** The user chose [access] in the catalog access list: it is stored and the download starts. */
  public final void updateAccessView(CatalogAccess access) {
    selectSecondaryUser(this, access);
  }

  public final View getCatalogView() {
    return (View) catalogView.getValue();
  }

  @Override
  public final void release() {
    sessionHolder.clear();
    scope.cancelAll();
    RecyclerBuilder controller = listController;
    if (controller != null) {
      controller.detach();
    }
    listController = null;
  }

  @Override
  public final void onContentAvailable() {
    ((ViewHelper) loadingHolder.getValue()).refresh();
  }

  public static final View getCatalogViewOf(SplashScreenPresenter presenter) {
    return presenter.getCatalogView();
  }

  public static final SplashScreenHost getSplashScreenActivity(SplashScreenPresenter presenter) {
    return presenter.splashScreenActivity;
  }
}
