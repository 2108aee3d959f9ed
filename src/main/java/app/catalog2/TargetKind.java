/*
 * Three target kinds, each paired with a fixed lowercase string that dbValue() returns.
 */
package app.catalog2;

public enum TargetKind {
		ACCESSORY("accessory"),
		FURNITURE("furniture"),
		SHADE("shade");

		private final String dbValue;

		TargetKind(final String dbValue) {
				this.dbValue = dbValue;
		}

		public String dbValue(){
			return dbValue;
		};
}
