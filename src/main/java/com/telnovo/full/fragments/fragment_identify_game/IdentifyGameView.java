/*
 * Callback through which the presenter hands the loaded game list to the screen.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import com.telnovo.full.models.adunits.IdentifyGameData;
import com.telnovo.full.simple_stack.base.BaseView;

import java.util.List;

public interface IdentifyGameView extends BaseView {
    void showGame(List<IdentifyGameData> games);
}
