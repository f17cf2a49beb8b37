package com.telnovo.full.models.storage_models;

/**
 * Element type of InstalledAppsScanner's package list; nothing fills or reads its entries.
 */
public class PackageInfoStruct {
}
