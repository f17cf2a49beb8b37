/*
 * Click handler for the scan button. While the fragment is attached, it logs the optimize event,
 * disables further clicks so the scan is not started twice, and asks the presenter to start
 * scanning.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
  final CoolerFragment fragment;

  ScanClickListener(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(final View view) {
    if (this.fragment.isAdded()) {
      this.fragment.logOptimizeEvent();
      this.fragment.btnScanClean.setClickable(false);
      this.fragment.presenter.startScan();
    }

  }
}
