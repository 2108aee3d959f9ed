package com.bumptech.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.ConnectionType;

/**
 * Date and file-name helpers, the product types table and a render flag shared across the app.
 */
public final class d_2 {
    /**
     * While set, the 3D view neither resizes nor reworks point-of-interest visibility.
     */
    public static boolean a_3;

    /**
     * The application's context, once the application is created (null before): the file cache
     * only then reads whether the app's files are offline ones.
     */
    public static android.content.Context c;

    /**
     * Creates the product types table with the columns ProductTypeMapper writes and the type
     * queries read.
     */
    public static final String b = "CREATE TABLE product_types (_id INTEGER PRIMARY KEY,ref TEXT,n TEXT,hbm_id TEXT )";

    /**
     * How dates are stored in settings and the projects table; {@link #J} writes it and
     * {@link #r0} reads it back.
     */
    private static final String STORED_DATE = "yyyy-MM-dd HH:mm:ss";

    private d_2() {
    }

    /**
     * date in the stored form.
     */
    public static String J(Date date) {
        return new SimpleDateFormat(STORED_DATE, Locale.US).format(date);
    }

    /**
     * A date stored by {@link #J}; throws ParseException for any other text.
     */
    public static Date r0(String text) throws ParseException {
        return new SimpleDateFormat(STORED_DATE, Locale.US).parse(text);
    }

    /**
     * date as shown to the user, in the short form of the user's locale.
     */
    public static String K(Date date) {
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    /**
     * date as written in a mail, in the long form of the user's locale.
     */
    public static String U(Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date);
    }

    /**
     * The file name of url: what follows its last '/', or the whole url when it has none.
     */
    public static String k0(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * How the device reaches the network now: not at all, through the mobile network, or
     * otherwise (Wi-Fi, Ethernet, ...).
     */
    @SuppressWarnings("deprecation")
    public static ConnectionType p0(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            return ConnectionType.NO_NETWORK;
        }
        return network.getType() == ConnectivityManager.TYPE_MOBILE
                ? ConnectionType.MOBILE_CONNECTION
                : ConnectionType.OTHER;
    }

    /**
     * One CSV line (ending in a line break) of columns: comma-separated, a column holding a
     * comma, a quote or a line break put between quotes with its quotes doubled.
     */
    public static String s(List<?> columns) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                line.append(',');
            }
            Object column = columns.get(i);
            String text = column != null ? column.toString() : "";
            if (text.indexOf(',') >= 0 || text.indexOf('"') >= 0 || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
                line.append('"').append(text.replace("\"", "\"\"")).append('"');
            } else {
                line.append(text);
            }
        }
        return line.append('\n').toString();
    }

    /**
     * The hash of a choice group: its name, the names of its choices and the names of their
     * groups ({@code elements}, as ChoiceGroup.sizeSource gives them).
     */
    public static int Z(app.state.ChoiceGroup owner, List<app.state.ChoiceGroup> elements) {
        int result = owner.name().hashCode();
        result = 31 * result + owner.getNames().hashCode();
        for (app.state.ChoiceGroup element : elements) {
            result = 31 * result + element.name().hashCode();
        }
        return result;
    }

    /** The vertex shader of the LOW shading-model programs. */
    public static String Y() {
        return legacy.StandardShaderSource.vertexSource;
    }

    /** The LOW fragment shader with the shading model's functions and specular statements. */
    public static String O(String functions, String specular) {
        return legacy.StandardShaderSource.fragmentSource(quality.QualityLevel.LOW, functions, specular);
    }
}
