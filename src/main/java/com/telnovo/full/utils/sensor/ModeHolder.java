/*
 * Empty package-private class with no members.
 */
package com.telnovo.full.utils.sensor;

class ModeHolder {
}
