/*
 * Has no fields or methods; it serves where a type is required but no data is carried.
 */
package com.telnovo.full.models.common;

public class EmptyModel {
}
