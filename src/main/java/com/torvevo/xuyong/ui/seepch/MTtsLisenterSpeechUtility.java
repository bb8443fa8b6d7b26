/*
 * Reads text aloud with the iFlytek SpeechSynthesizer, first stripping HTML and then speaking long
 * texts in chunks. spreak creates the synthesizer when none exists. While speech is running, it
 * toggles between pause and resume; otherwise it applies parameters and starts a new read.
 * mTtsListener receives the SDK callbacks, shows toast tips, forwards begin, pause, resume and
 * final completion to the GetSynthesizerLister, and starts the next chunk each time one finishes.
 * stopSpeaking destroys the synthesizer, so the next spreak builds a fresh one.
 */
package com.torvevo.xuyong.ui.seepch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.base.App;

import org.jsoup.Jsoup;

public class MTtsLisenterSpeechUtility {

    private static final String TAG = MTtsLisenterSpeechUtility.class.getSimpleName();
    /**
     * Cloud speaker name that setParam passes as voice_name.
     */
    private String voicer = "xiaoyan";

    /**
     * Holds the chunk being spoken now. continueRead sets it, and the progress callback uses it as
     * the text for its highlight span.
     */
    String texts = "";

    private Toast mToast;

    private SpeechSynthesizer mTts;

    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;

    private SharedPreferences mSharedPreferences;

    /**
     * Both percentages are kept so that every progress toast shows buffering and playback
     * together, whichever callback fired.
     */
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;

    private String mEngineType = "cloud";

    private Context context;
    private GetSynthesizerLister mTtsListenerGet;
    private RadioGroup mRadioGroup;

    /**
     * True after the synthesizer reports a pause. spreak reads it to choose between resume and
     * pause.
     */
    private boolean mTtsresume = false;
    private  String read_text;  //传入全部文檔
    private  String part_text ; //只讀取部分文檔
    private boolean ispartRead = false;
    /**
     * Index of the chunk being spoken: chunk n covers characters n*read_length up to
     * (n+1)*read_length of read_text.
     */
    private int read_num = 0;
    /**
     * Chunk size, counted in characters, not bytes.
     */
    private int read_length = 1024; //文字量

    public MTtsLisenterSpeechUtility(Context context , GetSynthesizerLister  mTtsListenerGet){
        this.context = context;
        this.mTtsListenerGet = mTtsListenerGet;
    }

    /**
     * Single entry point for playback. The first call creates the synthesizer; later calls while
     * speaking toggle pause and resume; calls while idle start a new read of input_text.
     */
    public void spreak(String input_text){
        // 初始化对象
        if(mTts == null){
            // 初始化合成对象
            initviewLiserter();
        }
        //对象为空提示错误信息
        if (null == mTts) {
            showTip( "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化" );
            return;
        }
        //判断是否再说话中
        if(mTts.isSpeaking()){
            // onSpeakPaused sets mTtsresume, and onSpeakBegin, onSpeakResumed and final completion
            // clear it, so a second call after a pause resumes playback.
            if(mTtsresume){
                // 继续合成
                mTts.resumeSpeaking();
            }else{
                // 暂停合成。
                mTts.pauseSpeaking();
            }

        }else{
            // 过滤字符串中HTML标签
            org.jsoup.nodes.Document document = Jsoup.parse(input_text);
            // Only the visible text of the parsed body is kept, so tags are dropped and just their
            // text is spoken.
            String text = document.body().text();

            // Parameters are applied before every new read, so preference changes take effect at
            // the next start.
            setParam();//合成数据参数
            setVoiceSetting(text);//开始合成语音
        }

    }

    /**
     * Destroying and nulling the synthesizer makes the next spreak run initviewLiserter again.
     * Does nothing when no synthesizer exists.
     */
    public void stopSpeaking(){
        if(mTts != null){
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = null;
        }

    }



    /**
     * Creates the SDK utility once if none exists, then a new synthesizer, the cloud voice arrays,
     * the settings preferences and the toast. showTip uses that toast, so it depends on this
     * method having run first.
     */
    private void initviewLiserter(){
        if( SpeechUtility.getUtility() == null ){
            SpeechUtility.createUtility(App.getInstance(), "appid=YOUR_APP_ID");
        }

        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);

        // 云端发音人名称列表
        mCloudVoicersEntries = context.getResources().getStringArray(R.array.voicer_cloud_entries);
        mCloudVoicersValue = context.getResources().getStringArray(R.array.voicer_cloud_values);

        // 设置参数
        mSharedPreferences = context.getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);

        mToast = Toast.makeText(context,"",Toast.LENGTH_SHORT );

    }

    /**
     * Reuses one toast, so quick progress updates replace its text instead of queuing new toasts.
     */
    private void showTip(final String str) {
            mToast.setText(str);
            mToast.show();
        }



    /**
     * 初始化监听器。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            // Only a nonzero code is shown to the user; a zero code is only logged.
            if (code != 0) {
                showTip("初始化失败,错误码："+code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            showTip("开始播放");
            if(mTtsListenerGet != null){
                mTtsListenerGet.onSpeakBegin();
            }
            // A fresh start clears any pause state left over from an earlier session.
            mTtsresume = false;
        }

        @Override
        public void onSpeakPaused() {
            showTip("暂停播放");
            mTtsresume = true;
            if(mTtsListenerGet != null){
                mTtsListenerGet.onSpeakPaused();
            }
        }


        @Override
        public void onSpeakResumed() {
            showTip("继续播放");
            mTtsresume = false;
            if(mTtsListenerGet != null){
                mTtsListenerGet.onSpeakResumed();
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                String info) {
            // 合成进度
            mPercentForBuffering = percent;
            showTip(String.format(context.getString(R.string.tts_toast_format),
                    mPercentForBuffering, mPercentForPlaying));
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
            showTip(String.format(context.getString(R.string.tts_toast_format),
                    mPercentForBuffering, mPercentForPlaying));
            SpannableStringBuilder style=new SpannableStringBuilder(texts);
            Log.e(TAG,"beginPos = "+beginPos +"  endPos = "+endPos);
            style.setSpan(new BackgroundColorSpan(Color.RED),beginPos,endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // While ispartRead is set, each error-free completion advances read_num and speaks the
            // next chunk. For a 2500-character text: chunk 0–1024 is spoken first. Then read_num 1
            // gives 1024–2048, because 2048 < 2500. Then read_num 2 gives 2048–2500, because 3072
            // ≥ 2500, and clears ispartRead, so the completion after that one is the real end.
            if (error == null) {
                if(ispartRead){
                    read_num = read_num + 1;
                    if((read_length * (read_num+1)) >= read_text.length()){
                        continueRead(read_text.substring(read_num * read_length, read_text.length()));
                        ispartRead=false;
                    }else{
                        continueRead(read_text.substring(read_num * read_length, read_length * (read_num+1)));
                        ispartRead=true;
                    }
                } else {
                    showTip("播放完成");
                    mTtsresume = false;
                    // The listener hears completion once, after the last chunk; completions of
                    // earlier chunks are not forwarded.
                    if(mTtsListenerGet != null){
                        mTtsListenerGet.onCompleted(error);
                    }
                }
            } else if (error != null) {
                // On an error, the remaining chunks are not started and the listener is not told.
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Reads speed, pitch, volume and stream type from the com.iflytek.setting preferences, falling
     * back to the string defaults shown, each time a read starts.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);

        if( mEngineType.equals("cloud") ){
            // 根据合成引擎设置相应参数
            mTts.setParameter("engine_type", "cloud");

            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);

            //设置合成语速
            mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
            //设置合成音调
            mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
            //设置合成音量
            mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
        }else {
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人
            mTts.setParameter("voice_name","");
        }

        // 设置播放器音频流类型
        mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存路径
        mTts.setParameter("audio_format","pcm");
        // Synthesized audio goes as PCM to msc/tts.pcm under the public DCIM directory, using the
        // same path on every start.
        mTts.setParameter("tts_audio_path", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/msc/tts.pcm");
    }

    // 开始合成语音
    private void setVoiceSetting(String voiceSettext){
        try {
            if(!TextUtils.isEmpty(voiceSettext)){
                read_text = voiceSettext;//这里为全文
                read_num = 0;
                //超过么4096个字符截取1024个字
                if(read_text.getBytes().length >= 4096){
                    // The chunking test uses the byte length in the default charset (UTF-8 on
                    // Android), but chunks are cut by characters. So 1500 three-byte characters
                    // (4500 bytes) are chunked, while 3000 one-byte characters are spoken in one
                    // go.
                    part_text = read_text.substring(0,read_length);
                    ispartRead=true;
                }else{
                    part_text = read_text;
                    ispartRead=false;
                }
            }
            continueRead(part_text);
        }catch (Exception e){
            // Exceptions are only printed, so spreak still returns normally.
            e.printStackTrace();
        }
    }
    /**
     * 开始合成剩余的一部分
     * @param context 移到剩余一部分后的新内容
     */
    private void continueRead(String context){
        texts = context;
        // Each chunk is started with mTtsListener, so that chunk's onCompleted starts the next
        // one.
        int code = mTts.startSpeaking(context, mTtsListener);

        // A nonzero return code is only shown as a tip, and the chunk state is left unchanged.
        if (code != 0) {
            showTip("语音合成失败,错误码: " + code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    }
    
}
