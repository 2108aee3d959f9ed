/*
 * Names the single preparation step a project goes through.
 */
package app.home;

public enum ProjectPreparationStep
{
	PROJECT_PREPARATION,
}
