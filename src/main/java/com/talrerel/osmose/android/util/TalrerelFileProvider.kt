package com.talrerel.osmose.android.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The app's file provider, which lets other apps read the files that it shares (exports, PDFs,
 * photos) from its storage and cache folders (res/xml/file_paths.xml).
 */
class TalrerelFileProvider : FileProvider() {
    companion object {
        /**
         * The provider's authority: the application id followed by ".fileprovider".
         */
        @JvmStatic
        fun authority(context: Context): String = context.packageName + ".fileprovider"

        /**
         * The content URI of file, for an intent that grants read access to it.
         */
        @JvmStatic
        fun getUri(context: Context, file: File): Uri = FileProvider.getUriForFile(context, authority(context), file)

        @JvmStatic
        fun contentProviderUri(context: Context, file: File): Uri = getUri(context, file)
    }
}
