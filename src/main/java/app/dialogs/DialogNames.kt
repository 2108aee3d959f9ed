package app.dialogs

/*
 * The names that some files of the dialogs give to the argument lookups of the processing dialog.
 */

/**
 * Whether the processing starts as soon as the dialog does ("AutoStartKey").
 */
typealias AutoStartFlagProvider = AutoStartLookup

/**
 * Whether the result is confirmed without asking ("AutoValidateKey").
 */
typealias LazyViewsProvider = AutoValidateLookup

/**
 * The clicks of the processing dialog's buttons.
 */
typealias ProcessingClickListener = DialogActionListener

/**
 * The views of the terms of use dialog.
 */
typealias TermsViewHolder = FormViewHolder

/**
 * The views of the web view dialog.
 */
typealias ItemHolder = WebViewHolder

/**
 * The dialog that shows the pages of a PDF file.
 */
typealias PdfViewerDialog = PdfDialogFragment
