/*
 * Lists the shared country list with alphabet headers and returns the tapped country to its
 * caller. initData takes the list held by CountryManager and reads the preselected code from the
 * intent extra select_code. initViews binds the list to a CountryAdapter and builds an A to Z
 * index strip; touching the strip scrolls the list to the matching header. Picking a non-header
 * row puts that country's fields into the result intent under the kReq keys and finishes with
 * RESULT_OK. onDestroy detaches the adapter from the manager.
 */
package com.alvevel.business.widget.input;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvevel.business.app.BaseActivity;
import com.obvalia.log.JsonMap;
import com.obvalia.router.Router;

import java.util.ArrayList;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import app.res.ids.ResColor;
import app.res.ids.ResDimen;

public class CountryActivity extends BaseActivity {

    /**
     * Keys of the result-intent extras set when a country is picked; callers read them when the
     * activity result arrives.
     */
    public static final String kReqCountryCode = "CountryCode";
    public static final String kReqCountryFlag = "CountryFlag";
    public static final String kReqCountryNameEN = "CountryNameEN";
    public static final String kReqCountryNameCN = "CountryNameCN";
    public static final String kReqCountryStringCode = "CountryStringCode";

    private ListView lvCountry;
    private CountryAdapter adapter;
    private String mSelectCode;
    private ArrayList<Country> mCountryList;
    /**
     * Letter the index strip handled last, so moving the finger within one letter does not start
     * the same scroll again.
     */
    private String mLastLetter;
    private final String[] mLetterArray = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Opens the picker through the router, passing the request code as request_code and no
     * preselected country.
     */
    public static void open(Activity act, int requesCode) {
        JsonMap jsonMap = new JsonMap();
        jsonMap.set("request_code", requesCode);
        Router.instance().openUrl(act, "/account/register/phone/countries", jsonMap);
    }

    /**
     * Also passes the code to mark as selected, under select_code, which is the extra initData
     * reads.
     */
    public static void open(Activity act, String selectCode, int requesCode) {
        JsonMap jsonMap = new JsonMap();
        jsonMap.set("request_code", requesCode);
        jsonMap.set("select_code", selectCode);
        Router.instance().openUrl(act, "/account/register/phone/countries", jsonMap);
    }

    /**
     * Starts the activity directly instead of through the router. A request code of zero or less
     * starts it without asking for a result, so no picked country reaches the caller.
     */
    public static void openByRoute(Activity act, String selectCode, int requesCode) {
        Intent intent = new Intent(act, CountryActivity.class);
        intent.putExtra("select_code", selectCode);
        if (requesCode > 0) {
            act.startActivityForResult(intent, requesCode);
        } else {
            act.startActivity(intent);
        }
    }

    /**
     * Returns the child whose translated bounds contain the point, or null. It walks the children
     * from last to first, so where children overlap the one drawn on top wins. The coordinates are
     * in the parent's own space, which is what MotionEvent.getX and getY give a listener attached
     * to the parent.
     */
    public View findChildViewUnder(ViewGroup parent, float x, float y) {
        final int count = parent.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);
            final float translationX = child.getTranslationX();
            final float translationY = child.getTranslationY();
            if (x >= child.getLeft() + translationX
                    && x <= child.getRight() + translationX
                    && y >= child.getTop() + translationY
                    && y <= child.getBottom() + translationY) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return EngErrorLayouts.activity_ac_country;
    }

    @Override
    protected void getViews() {
        lvCountry = findViewById(EngErrorIds.lvCountry);
    }

    @Override
    protected boolean initData() {
        mSelectCode = getIntent().getStringExtra("select_code");
        // This is the manager's live list, not a copy. A later reload fills it in place, and the
        // adapter refreshes through its listener.
        mCountryList = CountryManager.getInstance().getCountryList();
        return true;
    }

    @Override
    protected void initViews() {

        adapter = new CountryAdapter(this, mCountryList, mSelectCode);

        lvCountry.setAdapter(adapter);
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows carry a letter instead of a country and are ignored. The bound check
                // keeps positions past the list's end from being read.
                if (position < adapter.getCount() && !mCountryList.get(position).isLetter()) {
                    Intent intent = new Intent();
                    intent.putExtra(kReqCountryCode,
                            ((Country) adapter.getItem(position)).code());
                    intent.putExtra(kReqCountryFlag,
                            ((Country) adapter.getItem(position)).getCountryFlag());
                    intent.putExtra(kReqCountryNameEN,
                            ((Country) adapter.getItem(position)).country());
                    intent.putExtra(kReqCountryNameCN,
                            ((Country) adapter.getItem(position)).countryCn());
                    intent.putExtra(kReqCountryStringCode,
                            ((Country) adapter.getItem(position)).countryStringCode());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        LinearLayout letterContainer = findViewById(EngErrorIds.ll_letter_container);
        for (int i = 0; i < mLetterArray.length; i++) {
            TextView tvLetter = new TextView(this);
            tvLetter.setPadding(50, 0, 0, 0);
            tvLetter.setGravity(Gravity.CENTER);
            tvLetter.setText(mLetterArray[i]);
            tvLetter.setTextColor(getResources().getColor(ResColor.c_ff5005));
            tvLetter.setTextSize(getResources().getDimension(ResDimen.sp_4));
            letterContainer.addView(tvLetter);
            letterContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Looks up the letter under the finger on every touch event, so dragging along
                    // the strip keeps scrolling.
                    TextView textView = (TextView) findChildViewUnder(letterContainer, event.getX(), event.getY());
                    if (textView != null) {
                        String letter = textView.getText().toString();
                        if (letter.equals(mLastLetter)) {
                            return true;
                        }
                        // Header rows are the only rows whose English name is set to a single
                        // letter, so comparing against each row's name finds that letter's header.
                        // For example, touching B scrolls to the B header.
                        for (int j = 0; j < mCountryList.size(); j++) {
                            if (letter.equals(mCountryList.get(j).country())) {
                                lvCountry.smoothScrollToPosition(j);
                            }
                        }
                        mLastLetter = letter;
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the adapter from the singleton manager. Otherwise the manager would keep the
        // adapter, and through its context this activity, reachable.
        if (null != adapter) {
            adapter.clear();
        }
    }

    @Override
    protected void registerListeners() {
        findViewById(EngErrorIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryActivity.this.finish();
            }
        });
    }

}
