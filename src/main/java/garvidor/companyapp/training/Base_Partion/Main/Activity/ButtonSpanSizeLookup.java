/*
 * Gives grid items two spans when Act_Main.isHorizentalView reports their position, and one span
 * otherwise.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

class ButtonSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {


        @Override
        public int getSpanSize(int position) {

                if (Act_Main.isHorizentalView(position))
                    return 2;
                return 1;

        }


    }
