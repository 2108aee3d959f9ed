package app.project2;

/** Keys of the typed settings. */
public enum SettingKey {
  /**
   * The string is the stored key, so renaming it loses values saved under the old key.
   */
  NEXT_RATING_POP_UP_DATE("next_rating_popup_date", SettingType.STRING),
  SELECTED_SECONDARY_USER_ID("selected_secondary_user_id", SettingType.STRING),
  START_COUNT("start_count", SettingType.INT),
  STORE_FEEDBACK_DECLINE_COUNT("store_feedback_decline_count", SettingType.INT);

  /** Stored key of the setting. */
  private final String internalKey;

  /** Value type of the setting. */
  private final SettingType type;

  /**
   * Each key is bound to one SettingType for reading and writing its value.
   */
  SettingKey(final String internalKey, final SettingType type) {
    this.internalKey = internalKey;
    this.type = type;
  }


  /*
   PUBLIC API
  */

  /** The key's name in the preferences table. */
  public final String getInternalKey() {
    return internalKey;
  }

  public final SettingType getType() {
    return type;
  }

  public final String getInternalKey$osmosedatalayer() {
    return internalKey;
  }

  public final SettingType getType$osmosedatalayer() {
    return type;
  }
}
