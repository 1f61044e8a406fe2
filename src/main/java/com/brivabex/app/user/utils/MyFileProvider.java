/*
 * Inherits all FileProvider behaviour unchanged under the app's own class name.
 */
package com.brivabex.app.user.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
