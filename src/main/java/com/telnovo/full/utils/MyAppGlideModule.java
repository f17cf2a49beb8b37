package com.telnovo.full.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Declares no members and inherits everything from AppGlideModule.
 */
public final class MyAppGlideModule extends AppGlideModule {
}
