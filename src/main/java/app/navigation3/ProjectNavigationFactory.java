/*
 * Supplies the project navigation hierarchy with a fragment tag and a fragment for each project
 * item. The tag joins the item's category id, its content type and the targeted screen. The
 * fragment is chosen through ProjectTypeSwitchMaps: a project list for list and search content, or
 * a details fragment for a single project.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talrerel.osmose.android.activities.fragments.projects.ProjectDetailsFragment;
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem;

import app.navigation2.HierarchyItem;
import app.navigation2.NavigationHierarchy;
import app.navigation2.NavigationManagerProvider;
import app.projects.ui.ProjectListFragmentFactory;
import app.search.Screen;
import app.search.ValueReceiver;
import app.ui.screens.FragmentAnimationKt;
import app.ui.screens.OpeningMode;

public final class ProjectNavigationFactory extends NavigationHierarchy {
  public ProjectNavigationFactory(
    int paramInt,
    ValueReceiver paramValueReceiver,
    NavigationManagerProvider paramNavigationManagerProvider,
    Screen paramScreen) {
    super(paramInt, paramValueReceiver, paramNavigationManagerProvider, paramScreen);
  }
  
  @Override
  public String getKey(HierarchyItem paramHierarchyItem) {
    ProjectNavigationItem item = (ProjectNavigationItem)paramHierarchyItem;
    // For example, category id 42, SEARCH_RESULT and PROJECTS_IN_ACTIVITY give
    // "NavigationFragmentTag_42_SEARCH_RESULT_PROJECTS_IN_ACTIVITY". A null id leaves a double
    // underscore, and items that agree on all three fields share a tag.
    StringBuilder stringBuilder = new StringBuilder("NavigationFragmentTag_");
    Number number = item.categoryId;
    if (number != null) {
      stringBuilder.append(number.longValue());
    }
    return stringBuilder.append("_").append(item.displayMode.name()).append("_").append(this.targetedController.name()).toString();
  }
  
  @Override
  public Fragment createFragment(HierarchyItem paramHierarchyItem) {
    ProjectNavigationItem item = (ProjectNavigationItem)paramHierarchyItem;
    int[] switchMap = ProjectTypeSwitchMaps.$SwitchMap$app$navigation3$ProjectContentType;
    ProjectContentType displayMode = item.displayMode;
    Screen screen = this.targetedController;
    Fragment fragment;
    switch (switchMap[displayMode.ordinal()]) {
      case 1:
        fragment = ProjectListFragmentFactory.createProjectListFragment(screen, item);
        break;
      case 2:
        fragment = ProjectListFragmentFactory.createProjectListFragment(screen, item);
        break;
      case 3:
        fragment = new ProjectDetailsFragment();
        Bundle bundle = new Bundle();
        // The details fragment opens in NORMAL mode only for the PROJECTS_IN_ACTIVITY screen and
        // in DRAWER mode for any other; the item travels in the arguments under
        // NAVIGATION_ITEM_KEY.
        OpeningMode navigationMode = screen == Screen.PROJECTS_IN_ACTIVITY ? OpeningMode.NORMAL : OpeningMode.DRAWER;
        FragmentAnimationKt.putModeAndController(bundle, navigationMode, null);
        bundle.putSerializable("NAVIGATION_ITEM_KEY", item);
        fragment.setArguments(bundle);
        break;
      // Reached when the type's slot in the switch map is 0, meaning the map has no case for it.
      default:
        throw new IllegalArgumentException("Unsupported content type : " + displayMode);
    }
    return fragment;
  }
}
