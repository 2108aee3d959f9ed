/*
 * Resolves each Strings constant to display text for the model layer by switching on the
 * constant's ordinal. Most cases read one string resource through c_2.o with the held context, a
 * few also process that text, two extract bundled model assets and return a file path, and case 1
 * asks the application object for its value. Ordinals with no case fall through to the
 * superclass's text. Several ordinals share one resource, such as 11 and 22, which both give
 * depth, and the cases are not written in ordinal order.
 */
package app.activity;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e;
import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.application.Strings;

import java.io.File;
import java.util.Objects;

import app.storage.AndroidModelApp;
import app.ui.ActivityExtras;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Overrides only text; everything else comes from AndroidModelApp, which receives the same context
 * in the constructor.
 */
public final class ResourceStrings extends AndroidModelApp {
    /**
     * Used for every resource lookup and asset extraction below; the superclass gets the same
     * Context, so both resolve against one Context.
     */
    public final Context context;

    public ResourceStrings(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final String text(Strings stringType) {
        // Used only by cases 93 and 94, as the path of an extracted asset; it stays null when
        // extraction returns no file.
        String str = null;
        // the cases are the ordinals of Strings
        switch (stringType.ordinal()) {
            case 0:
                return c_2.o(this.context, R.string.analytics_service_key);
            case 1: {
                // prepare is called before value on every request and nothing is cached here;
                // requireNonNull turns a null value into a NullPointerException instead of
                // returning null.
                TalrerelApplication.prepare();
                String value = TalrerelApplication.value();
                Objects.requireNonNull(value);
                return value;
            }
            case 2:
                return c_2.o(this.context, R.string.error_bad_version);
            case 5: {
                String mailHeader = c_2.o(this.context, R.string.mail_header);
                // the header may contain escaped or real line breaks, both become html breaks
                if (StringsKt.contains(mailHeader, "\\n", false)) {
                    // The regex matches one backslash followed by n, not a newline character.
                    return new Regex("\\\\n").replace(mailHeader, "<br/>");
                }
                // Reached only when no escaped pair exists. Each real newline is replaced, so a
                // two-line header gets one <br/> between its lines, and a header with no line
                // break comes back unchanged.
                if (StringsKt.contains(mailHeader, "\n", false)) {
                    mailHeader = new Regex("\n").replace(mailHeader, "<br/>");
                }
                return mailHeader;
            }
            case 4:
                return c_2.o(this.context, R.string.article);
            case 6:
                return c_2.o(this.context, R.string.mail_end);
            case 7:
                return c_2.o(this.context, R.string.mail_generic_text);
            case 8:
                return c_2.o(this.context, R.string.mail_intro);
            case 9:
                return c_2.o(this.context, R.string.mail_intro_bis);
            case 10:
                return c_2.o(this.context, R.string.dimensions);
            case 11:
                return c_2.o(this.context, R.string.depth);
            case 12:
                return c_2.o(this.context, R.string.doors_count);
            case 13:
                return c_2.o(this.context, R.string.height);
            case 14:
                return c_2.o(this.context, R.string.mm);
            case 15:
                return c_2.o(this.context, R.string.width);
            case 16:
                return c_2.o(this.context, R.string.indicated_price);
            case 17:
                return c_2.o(this.context, R.string.total_price);
            case 18:
                return c_2.o(this.context, R.string.sentence_mail_price_detail);
            case 19:
                return c_2.o(this.context, R.string.quantity);
            case 20:
                return c_2.o(this.context, R.string.cart_mail_subject);
            case 21:
                return c_2.o(this.context, R.string.length);
            case 22:
                return c_2.o(this.context, R.string.depth);
            case 23:
                return c_2.o(this.context, R.string.height);
            case 24:
                return c_2.o(this.context, R.string.colon);
            case 27:
                return c_2.o(this.context, R.string.configurator_banner_chooser_categories);
            case 28:
                // Cases 28, 29 and 30 pass the resource text through e.G before returning it; no
                // other case does.
                return e.G(c_2.o(this.context, R.string.material));
            case 29:
                return e.G(c_2.o(this.context, R.string.banner_accessory_chooser));
            case 30:
                return e.G(c_2.o(this.context, R.string.module));
            case 25:
                return c_2.o(this.context, R.string.products_n);
            case 26:
                return c_2.o(this.context, R.string.furniture_selections);
            case 33:
                return c_2.o(this.context, R.string.inn_money_symbol);
            case 31:
                return c_2.o(this.context, R.string.default_login);
            case 35:
                return c_2.o(this.context, R.string.error_capture_creation);
            case 36:
                return c_2.o(this.context, R.string.error_generic);
            case 37:
                return c_2.o(this.context, R.string.error_mask_creation);
            case 38:
                return c_2.o(this.context, R.string.error_no_marker);
            case 39:
                return c_2.o(this.context, R.string.error_on_model);
            case 40:
                return c_2.o(this.context, R.string.error_on_accessory);
            case 41:
                return c_2.o(this.context, R.string.error_on_accessory_no_space);
            case 42:
                return c_2.o(this.context, R.string.error_on_element);
            case 43:
                return c_2.o(this.context, R.string.error_on_element_download);
            case 44:
                return c_2.o(this.context, R.string.error_not_enough_space);
            case 45:
                return c_2.o(this.context, R.string.error_on_model);
            case 46:
                return c_2.o(this.context, R.string.error_on_model_download);
            case 47:
                return c_2.o(this.context, R.string.error_not_enough_space);
            case 48:
                return c_2.o(this.context, R.string.error_on_model_no_space);
            case 49:
                return c_2.o(this.context, R.string.error_on_model_remove);
            case 50:
                return c_2.o(this.context, R.string.error_project_invalid);
            case 51:
                return c_2.o(this.context, R.string.error_project_deleted);
            case 52:
                return c_2.o(this.context, R.string.error_project_version_update_app);
            case 53:
                return c_2.o(this.context, R.string.error_project_version_unreadable);
            case 54:
                return c_2.o(this.context, R.string.error_screenshot_creation);
            case 55:
                return c_2.o(this.context, R.string.error_web_link_missing);
            case 56:
                return c_2.o(this.context, R.string.error_white_page_detection);
            case 57:
                return c_2.o(this.context, R.string.error_white_page_ambiguous);
            case 58:
                return c_2.o(this.context, R.string.external_analytics_origin);
            case 64:
                return c_2.o(this.context, R.string.kilo_max);
            case 65:
                return c_2.o(this.context, R.string.lbs_max);
            case 66:
                return c_2.o(this.context, R.string.kg);
            case 67:
                return c_2.o(this.context, R.string.lbs);
            case 68:
                return c_2.o(this.context, R.string.language_code);
            case 70:
                return c_2.o(this.context, R.string.sentence_no_information);
            // Ordinals 70 and 71 return the same sentence. Other groups share a resource too: 74,
            // 79 and 87 give accessories, and 75, 86 and 88 give shades.
            case 71:
                return c_2.o(this.context, R.string.sentence_no_information);
            case 72:
                return c_2.o(this.context, R.string.option);
            case 74:
                return c_2.o(this.context, R.string.accessories);
            case 73:
                return c_2.o(this.context, R.string.others);
            case 75:
                return c_2.o(this.context, R.string.shades);
            case 76:
                return c_2.o(this.context, R.string.core_service_key);
            case 99:
                return c_2.o(this.context, R.string.ecotax);
            case 100:
                return c_2.o(this.context, R.string.sentence_ecotax);
            case 101:
                return c_2.o(this.context, R.string.total);
            case 102:
                return c_2.o(this.context, R.string.total_with_taxes);
            case 103:
                return c_2.o(this.context, R.string.total_with_taxes_and_ecotax);
            case 77:
                return c_2.o(this.context, R.string.my_project);
            case 78:
                return c_2.o(this.context, R.string.core_service_key);
            case 79:
                return c_2.o(this.context, R.string.accessories);
            case 80:
                return c_2.o(this.context, R.string.price);
            case 81:
                return c_2.o(this.context, R.string.reference);
            case 82:
                return c_2.o(this.context, R.string.on);
            case 83:
                return c_2.o(this.context, R.string.reference_short);
            case 84:
                return c_2.o(this.context, R.string.doubled);
            case 85:
                return c_2.o(this.context, R.string.rotated);
            case 86:
                return c_2.o(this.context, R.string.shades);
            case 87:
                return c_2.o(this.context, R.string.accessories);
            case 88:
                return c_2.o(this.context, R.string.shades);
            case 89:
                return c_2.o(this.context, R.string.room_surface_information);
            case 90:
                return c_2.o(this.context, R.string.sentence_screenshot_overlay);
            case 91:
                return c_2.o(this.context, R.string.customer);
            case 92:
                return c_2.o(this.context, R.string.seller);
            case 93: {
                // The shadow image is extracted first and its result is not used; only the model
                // file's path is returned. Both asset names are under emptyModel.
                ActivityExtras.extractAsset(this.context, "emptyModel/shadow.jpg");
                File file = ActivityExtras.extractAsset(this.context, "emptyModel/empty.g3dj");
                if (file != null) {
                    str = file.getAbsolutePath();
                }
                // A failed extraction gives an empty string rather than null, so this case never
                // returns null.
                if (str == null) {
                    return "";
                }
                return str;
            }
            case 94: {
                ActivityExtras.extractAsset(this.context, "emptyModel/shadow.jpg");
                // Same steps as case 93 with the other model file name; the two cases differ only
                // in that name.
                File file = ActivityExtras.extractAsset(this.context, "emptyModel/empty.i3db");
                if (file != null) {
                    str = file.getAbsolutePath();
                }
                if (str == null) {
                    return "";
                }
                return str;
            }
            case 95:
                return c_2.o(this.context, R.string.all);
            case 96:
                return c_2.o(this.context, R.string.sentence_search_input);
            case 97:
                return c_2.o(this.context, R.string.summary);
            case 98:
                return c_2.o(this.context, R.string.sentence_summary_legal_notice);
            case 104:
                return c_2.o(this.context, R.string.web_form_js_link);
            // Reached by ordinals 3, 32, 34, 59 to 63, 69 and any above 104, none of which has a
            // case here.
            default:
                return super.text(stringType);
        }
    }
}
