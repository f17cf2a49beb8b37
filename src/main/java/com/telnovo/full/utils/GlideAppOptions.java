package com.telnovo.full.utils;

import com.bumptech.glide.d.a_2;

/**
 * Declares no members and inherits everything from a_2.
 */
public final class GlideAppOptions extends a_2 {
}
