/*
 * Screen controller that also receives barcode events through BarcodeListener.
 */
package app.search;

import app.barcode.BarcodeListener;

public interface SearchDelegate extends ScreenController, BarcodeListener {}
