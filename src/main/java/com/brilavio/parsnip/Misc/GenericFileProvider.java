/*
 * FileProvider subclass with no added behaviour; everything it does is inherited.
 */
package com.brilavio.parsnip.Misc;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
