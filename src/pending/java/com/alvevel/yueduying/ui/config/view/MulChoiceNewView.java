/*
 * Shows a multiple-choice overlay drawn on a fixed 1920x1080 design canvas that is scaled to fit
 * the screen. initData reads the point's choice config, picks a button size and horizontal slots
 * from locationMap, and adds one ImageView per option to frameRoot. A click plays a right or error
 * asset sound and swaps the button image. When that sound completes, onPlayerStatusChanged either
 * fades the view out and continues the media after one second, or restores the button and accepts
 * clicks again. audioState is shared by the click listener and the player callback, so clicks are
 * ignored while a result sound is pending.
 */
package com.alvevel.yueduying.ui.config.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.MulChoiceNewConfig;
import com.alvevel.base.utils.TimerUtils;
import com.alvevel.base.utils.ViewFadeAnimHelper;
import com.alvevel.base.widget.MediaTrackAnimView;
import com.alvevel.base.widget.PFMediaPlayer;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.config.model.ChoiceResInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MulChoiceNewView extends ConstraintLayout implements PFMediaPlayer.OnMediaPlayerStatusChanged {
    /**
     * Each triple holds the default image at index 0, the correct-answer image at index 1 and the
     * wrong-answer image at index 2; the click listener and player callback pick by these indexes.
     */
    private static int[] SMALL_A               = new int[]{R.drawable.choice_a_1,R.drawable.choice_right_a_1,R.drawable.choice_error_a_1};
    private static int[] SMALL_B               = new int[]{R.drawable.choice_b_1,R.drawable.choice_right_b_1,R.drawable.choice_error_b_1};
    private static int[] SMALL_C               = new int[]{R.drawable.choice_c_1,R.drawable.choice_right_c_1,R.drawable.choice_error_c_1};
    private static int[] SMALL_D               = new int[]{R.drawable.choice_d_1,R.drawable.choice_right_d_1,R.drawable.choice_error_d_1};
    private static int[] MIDDLE_A              = new int[]{R.drawable.choice_a_2,R.drawable.choice_right_a_2,R.drawable.choice_error_a_2};
    private static int[] MIDDLE_B              = new int[]{R.drawable.choice_b_2,R.drawable.choice_right_b_2,R.drawable.choice_error_b_2};
    private static int[] MIDDLE_C              = new int[]{R.drawable.choice_c_2,R.drawable.choice_right_c_2,R.drawable.choice_error_c_2};
    private static int[] MIDDLE_D              = new int[]{R.drawable.choice_d_2,R.drawable.choice_right_d_2,R.drawable.choice_error_d_2};
    private static int[] LARGE_A               = new int[]{R.drawable.choice_a_3,R.drawable.choice_right_a_3,R.drawable.choice_error_a_3};
    private static int[] LARGE_B               = new int[]{R.drawable.choice_b_3,R.drawable.choice_right_b_3,R.drawable.choice_error_b_3};
    private static int[] LARGE_C               = new int[]{R.drawable.choice_c_3,R.drawable.choice_right_c_3,R.drawable.choice_error_c_3};
    private static int[] LARGE_D               = new int[]{R.drawable.choice_d_3,R.drawable.choice_right_d_3,R.drawable.choice_error_d_3};
    /**
     * Width and height in design pixels for each size; the widths 170, 240 and 280 also prefix
     * every locationMap key.
     */
    private static int[] SMALL_CHOICE_WH       = new int[]{170, 88};
    private static int[] MIDDLE_CHOICE_WH      = new int[]{240, 120};
    private static int[] LARGE_CHOICE_WH       = new int[]{280, 120};
    /**
     * Left margins in design pixels for two, three or four options; entry i places option i, e.g.
     * three small buttons start at 504, 875 and 1246, which is 371 apart.
     */
    private static int[] SMALL_CHOICE_LEFT_2   = new int[]{588, 1159};
    private static int[] MIDDLE_CHOICE_LEFT_2  = new int[]{569, 1109};
    private static int[] LARGE_CHOICE_LEFT_2   = new int[]{530, 1110};
    private static int[] SMALL_CHOICE_LEFT_3   = new int[]{504, 875, 1246};
    private static int[] MIDDLE_CHOICE_LEFT_3  = new int[] {399, 839, 1279};
    private static int[] LARGE_CHOICE_LEFT_3   = new int[] {360, 820, 1280};
    private static int[] SMALL_CHOICE_LEFT_4   = new int[]{408, 719, 1030, 1341};
    private static int[] MIDDLE_CHOICE_LEFT_4  = new int[] {299, 659, 1019, 1379};
    private static int[] LARGE_CHOICE_LEFT_4   = new int[] {219, 619, 1019, 1419};

    /**
     * Values of audioState; any value other than AUDIA_DEFAULT makes the click listener return
     * early.
     */
    private static final int  AUDIA_DEFAULT = 0;
    private static final int  AUDIA_RIGHT = 1;
    private static final int  AUDIA_ERROR = 2;


    /**
     * Tag under which the delayed continue callback is posted to TimerUtils and later released.
     */
    private static String animChoiceTag = "anim_choice_tag";
    private static String checkMediaTag = "check_media_tag";

    /**
     * Keys are "<width>_<count>" for left-margin arrays and "<width>_<letter>" for image triples,
     * filled by initLocationMap.
     */
    private Map<String, int[]> locationMap = new HashMap<>();

    private FrameLayout frameRoot ;
    private ViewFadeAnimHelper viewFadeAnimHelper;
    private PFMediaPlayer pfMediaPlayer = new PFMediaPlayer();
    /**
     * Last clicked option, kept so its default image can be restored after the error sound
     * finishes.
     */
    private ImageView curClickView;
    private int audioState = AUDIA_DEFAULT;
    MediaTrackAnimView.ContinuePlayMedia continuePlayMedia;
    MainBookList.PointConfig configItem;


    public MulChoiceNewView(Context context) {
        super(context);
        initLayout();
    }

    public MulChoiceNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MulChoiceNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Only counts 2 to 4 and letters A to D are registered, so initData needs two to four options;
     * another count finds no margin array and indexing it throws a NullPointerException.
     */
    private void initLocationMap(){

        locationMap .put("170_2" , SMALL_CHOICE_LEFT_2);
        locationMap.put("240_2" , MIDDLE_CHOICE_LEFT_2);
        locationMap.put("280_2" , LARGE_CHOICE_LEFT_2);

        locationMap.put("170_3" , SMALL_CHOICE_LEFT_3);
        locationMap.put("240_3" , MIDDLE_CHOICE_LEFT_3);
        locationMap.put("280_3" , LARGE_CHOICE_LEFT_3);

        locationMap.put("170_4" , SMALL_CHOICE_LEFT_4);
        locationMap.put("240_4" , MIDDLE_CHOICE_LEFT_4);
        locationMap.put("280_4" , LARGE_CHOICE_LEFT_4);

        locationMap.put("170_A" , SMALL_A);
        locationMap.put("170_B" , SMALL_B);
        locationMap.put("170_C" , SMALL_C);
        locationMap.put("170_D" , SMALL_D);

        locationMap.put("240_A" , MIDDLE_A);
        locationMap.put("240_B" , MIDDLE_B);
        locationMap.put("240_C" , MIDDLE_C);
        locationMap.put("240_D" , MIDDLE_D);


        locationMap.put("280_A" , LARGE_A);
        locationMap.put("280_B" , LARGE_B);
        locationMap.put("280_C" , LARGE_C);
        locationMap.put("280_D" , LARGE_D);

    }

    private void initLayout(){
        LayoutInflater.from(getContext()).inflate(R.layout.mul_choice_new_view, this);
        frameRoot = findViewById(R.id.frameRoot);
        viewFadeAnimHelper = new ViewFadeAnimHelper(this);
        // Uses the full display size, not this view's measured size, so the scale is fixed once at
        // construction.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels ;

        // scale the 1920x1080 design canvas to fit the screen
        float rate1 = screenWidth/1920f;
        float rate2 = screenHeight/1080f;

        // Taking the smaller ratio keeps the whole canvas visible, e.g. a 2340x1080 screen gives
        // 1.21875 and 1.0, so both axes scale by 1.0.
        if(rate1 < rate2){
            frameRoot.setScaleX(rate1);
            frameRoot.setScaleY(rate1);
        } else {
            frameRoot.setScaleX(rate2);
            frameRoot.setScaleY(rate2);
        }
        pfMediaPlayer.setOnMediaPlayerStatusChanged(this);
        // An empty listener still makes this view clickable, so taps on its empty areas are
        // consumed here and not passed to views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initLocationMap();
    }

    /**
     * Fades the view in; while this animation runs, option clicks are ignored through isAniming.
     */
    public void show(){
        viewFadeAnimHelper.fade(true);
    }


    /**
     * Any size other than 240 or 280 falls back to the small size, e.g. 200 gives {170, 88} and
     * keys starting "170_".
     */
    private int[] getWHBySize(int size){
        if(size == 170){
            return SMALL_CHOICE_WH;
        } else if(size == 240) {
            return MIDDLE_CHOICE_WH;
        } else if(size == 280) {
            return LARGE_CHOICE_WH;
        } else {
            return SMALL_CHOICE_WH;
        }
    }

    /**
     * Must run before any click, since it stores the continue callback and builds the buttons the
     * listener reads.
     */
    public void initData(MainBookList.PointConfig item, MediaTrackAnimView.ContinuePlayMedia continuePlayMedia){
        this.continuePlayMedia = continuePlayMedia;
        configItem = item;
        MulChoiceNewConfig  mulChoiceNewConfig = item.getMultiple_choice_new_conf();
        List<MulChoiceNewConfig.Choice> choiceList = mulChoiceNewConfig.getChoice_options();
        int size = mulChoiceNewConfig.getSize();
        int bottomDis = mulChoiceNewConfig.getBottom_distance();
        int count = choiceList.size();
        int[] whInfo = getWHBySize(size);
        // The key uses the resolved width, not the raw size, e.g. size 240 with three options
        // looks up "240_3" and gets {399, 839, 1279}.
        int []locationArr = locationMap.get(whInfo[0]+"_"+ count);
        List<ChoiceResInfo> choiceResInfoList = new ArrayList<>();

        for (int i = 0; i < count; i++){
            MulChoiceNewConfig.Choice curChoice = choiceList.get(i);
            ChoiceResInfo choiceResInfo = new ChoiceResInfo();
            choiceResInfo.setBottom(bottomDis);
            choiceResInfo.setWidth(whInfo[0]);
            choiceResInfo.setHeight(whInfo[1]);
            choiceResInfo.setLeft(locationArr[i]);
            // Indexes are 1-based and are compared with getCorrect_index, so the config's correct
            // index counts from 1.
            choiceResInfo.setIndex(i+1);
            choiceResInfo.setCorrectIndex(mulChoiceNewConfig.getCorrect_index());
            // Option i gets its letter image set, e.g. i = 1 at width 240 reads "240_B".
            int[] resArr = locationMap.get(whInfo[0]+"_"+getBtnTextByIndex(i));
            choiceResInfo.setResArr(resArr);
            choiceResInfoList.add(choiceResInfo);
        }

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks clicks while a result sound is playing or the view is still fading.
                if(audioState != AUDIA_DEFAULT || viewFadeAnimHelper.isAniming()) {
                    return;
                }
                ImageView imgView = (ImageView)v;
                curClickView = imgView;
                // The tag set when the button was created carries its indexes and image triple.
                ChoiceResInfo choiceResInfo = (ChoiceResInfo) v.getTag();
                // Setting audioState here is what locks the other buttons until the player reports
                // completion.
                if(choiceResInfo.getCorrectIndex() == choiceResInfo.getIndex()){
                    pfMediaPlayer.playAssetMusic(getContext(), "video_class_multi_choice_right.mp3");
                    audioState = AUDIA_RIGHT;
                    imgView.setImageResource(choiceResInfo.getResArr()[1]);
                } else{
                    pfMediaPlayer.playAssetMusic(getContext(),"video_class_multi_choice_error2.mp3");
                    audioState = AUDIA_ERROR;
                    imgView.setImageResource(choiceResInfo.getResArr()[2]);
                }
            }
        };

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(frameRoot.getContext());
            ChoiceResInfo choiceResInfo = choiceResInfoList.get(i);
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(choiceResInfo.getWidth(),choiceResInfo.getHeight());
            layoutParam.leftMargin = choiceResInfo.getLeft();
            // Converts the distance from the canvas bottom into a top margin, e.g. bottom 100 with
            // height 120 gives 1080 - 100 - 120 = 860.
            layoutParam.topMargin = 1080 - choiceResInfo.getBottom()-choiceResInfo.getHeight();
            imageView.setImageResource(choiceResInfo.getResArr()[0]);

            imageView.setTag(choiceResInfo);
            imageView.setOnClickListener(onClickListener);
            frameRoot.addView(imageView,layoutParam);
        }
    }

    @Override
    public void onPlayerStatusChanged(MediaPlayer player, PFMediaPlayer.VoicePlayerStatus oldStatus) {
        // Acts only when the reported status is COMPLETE; other status changes are ignored.
        if(oldStatus == PFMediaPlayer.VoicePlayerStatus.COMPLETE){
            // After the right sound audioState stays AUDIA_RIGHT, so clicks stay blocked while the
            // view fades out.
            if(audioState == AUDIA_RIGHT){
                viewFadeAnimHelper.setAnimListener(new ViewFadeAnimHelper.IAnimListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        // Continues the media 1000 ms after the fade-out ends, then releases the
                        // handler registered under animChoiceTag.
                        TimerUtils.INSTANCE.postDelayRunnable(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                continuePlayMedia.continuePlayMedia();
                                TimerUtils.INSTANCE.releaseHandler(animChoiceTag);
                                return null;
                            }
                        },1000, animChoiceTag);
                    }
                });
                viewFadeAnimHelper.fade(false);
            } else if(audioState == AUDIA_ERROR){
                ChoiceResInfo choiceResInfo = (ChoiceResInfo) curClickView.getTag();
                curClickView.setImageResource(choiceResInfo.getResArr()[0]);
                audioState = AUDIA_DEFAULT;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases any pending TimerUtils work under checkMediaTag when the view leaves the
        // window.
        TimerUtils.INSTANCE.releaseHandler(checkMediaTag);
    }

    /**
     * Maps positions 0 to 3 to the letters A to D; any other index falls back to "A".
     */
    private String getBtnTextByIndex(int index){
         if(index == 0){
             return "A";
        } else if(index == 1){
            return "B";
        } else if(index == 2){
            return "C";
        } else if(index == 3){
            return "D";
        }
        return "A";
    }
}
