package com.talrerel.osmose.core.model.enums.cart

/**
 * The fields of the quote (sender) form, in the order the form shows them.
 *
 * @property category The group whose "mandatory" setting applies to the field.
 * @property isPredefinedList Whether the field is chosen from a list (a spinner) rather than typed.
 */
enum class SenderFormField(val category: SenderFormCategory?, val isPredefinedList: Boolean) {
    STORE(SenderFormCategory.STORE, true),
    STORE_NAME(SenderFormCategory.STORE, false),
    STORE_MANAGER_NAME(SenderFormCategory.STORE, false),
    PROJECT_NAME(SenderFormCategory.PROJECT, false),
    ROOM_SURFACE(SenderFormCategory.ROOM, false),
    FIRST_NAME(SenderFormCategory.NAME, false),
    LAST_NAME(SenderFormCategory.NAME, false),
    EMAIL(SenderFormCategory.EMAIL, false),
    PHONE(SenderFormCategory.PHONE, false),
    STREET(SenderFormCategory.ADDRESS, false),
    ZIPCODE(SenderFormCategory.ADDRESS, false),
    CITY(SenderFormCategory.ADDRESS, false),
}
