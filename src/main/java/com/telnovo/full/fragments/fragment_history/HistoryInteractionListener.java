/*
 * Handles the history adapter's callbacks for one fragment. It passes restores and deletes to the
 * presenter, opens or shares the record's file when the file exists, shows a file-not-found
 * snackbar when it does not, and switches the fragment to its empty state on request.
 */
package com.telnovo.full.fragments.fragment_history;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.UriUtils;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;

import java.io.File;
import java.io.IOException;

    class HistoryInteractionListener implements HistoryAdapter.IOnItemInteraction {

        final HistoryFragment fragment;

        HistoryInteractionListener(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemRestored(ScoreData item, int position) {
            // Reinserts through the presenter. The fragment's onScoreInserted only adds the row
            // back if the insert succeeds.
            fragment.presenter.insertScore(item,position);
        }

        @Override
        public void onItemClicked(ScoreData item) {

            // SCREEN records and records without a path are ignored, so a tap on them does
            // nothing.
            if (item.getScoreTypeCode() != ScoreType.SCREEN.getValue() && item.getLocalPath() != null
                    && !item.getLocalPath().isEmpty()) {
                    File file = new File(item.getLocalPath());
                if(file.exists()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String type;
                    // Every type other than SELFIE that gets this far is opened as video.
                    if (item.getScoreTypeCode() == ScoreType.SELFIE.getValue()) {
                        type = "image/*";
                    } else {
                        type = "video/*";
                    }

                    // A FileProvider content URI, plus the read-permission flag, lets the viewing
                    // app read the file.
                    intent.setDataAndType(FileProvider.getUriForFile(fragment.context, UriUtils.AUTHORITY, file), type);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.startActivity(intent);
                }else{
                    Snackbar.make(fragment.historyContainer, App.getStringRes(R.string.file_not_found),  Snackbar.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onShareRequested(ScoreData item) {

            // SELFIE records are shared as images and STORY records as video. Other types are
            // ignored.
            if (item.getScoreTypeCode() == ScoreType.SELFIE.getValue()) {
                try {
                    File file = new File(item.getLocalPath());
                    if(file.exists()) {
                        // The file URI is converted by UriUtils before it is shared. An
                        // IOException from that path gets the same file-not-found snackbar as a
                        // missing file.
                        Uri uri = UriUtils.getShareableUri(fragment.rootView.getContext(), Uri.fromFile(file));
                        fragment.shareImage(fragment.rootView.getContext(), uri);

                    }else{
                        Snackbar.make(fragment.historyContainer, App.getStringRes(R.string.file_not_found),  Snackbar.LENGTH_SHORT).show();
                    }

                } catch (IOException e) {
                    Snackbar.make(fragment.historyContainer, App.getStringRes(R.string.file_not_found),  Snackbar.LENGTH_SHORT).show();
                }
            } else if(item.getScoreTypeCode() == ScoreType.STORY.getValue()){


                File file = new File(item.getLocalPath());
                if(file.exists()) {
                    // Story videos are shared through a FileProvider URI instead of a plain file
                    // URI.
                    Uri uri = FileProvider.getUriForFile(fragment.context, UriUtils.AUTHORITY, file);
                    fragment.shareStoryVideo(uri, true);
                }else{
                    Snackbar.make(fragment.historyContainer, App.getStringRes(R.string.file_not_found),  Snackbar.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public void onItemDeleted(int id) {
            // The id is the score id of the row that was just removed from the adapter.
            fragment.presenter.deleteRecord(id);
        }

        @Override
        public void onListEmptied() {
            fragment.showEmptyState();
        }
    }
