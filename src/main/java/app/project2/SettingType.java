/*
 * The value types a setting can hold: integer or string.
 */
package app.project2;

public enum SettingType {
  INT,
  STRING

}
