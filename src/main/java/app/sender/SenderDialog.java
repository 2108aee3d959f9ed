/*
 * Lists the sender's dialogs and derives each one's fragment tag. The tag is
 * "SenderControllerDialog-" plus the constant's name, passed through the controller's key method.
 * For example, PASSWORD uses key("SenderControllerDialog-PASSWORD").
 */
package app.sender;

import app.home.BaseFragment2;

import kotlin.jvm.internal.Intrinsics;

public enum SenderDialog {
    CONNECTOR,
    CONNECTOR_INFO,
    EMAIL,
    EMPTY_AFTER_MAIL,
    NETWORK_INFO,
    PASSWORD,
    PDF_PREVIEW,
    PHONE_AND_STORE,
    PRICE_ERROR;

    public final String tag(BaseFragment2 baseFragment2) {
        Intrinsics.checkNotNullParameter(baseFragment2, "controller");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SenderControllerDialog-").append(this.name());
        return baseFragment2.key(stringBuilder.toString());
    }
}
