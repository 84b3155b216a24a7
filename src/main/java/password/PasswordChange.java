/*
 * Runs a four-slot code pad that either checks an entered code against the one in PasswordStore or
 * walks the user through choosing a new code and confirming it. Each key press goes from onClick
 * to enterDigit. enterDigit shows an asterisk in the first empty slot and keeps the real character
 * in digit1 to digit4. When the fourth slot fills, the four characters are joined and judged
 * according to verifyMode and stage, which onCreate sets from AppState.changeRequested and the
 * stored value. A wrong entry triggers shakeAndReset, and an ad banner follows the activity's
 * lifecycle.
 */
package password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torletor.socialmedianetwork.MainActivity;
import com.torletor.socialmedianetwork.R;

import java.util.ArrayList;
import java.util.List;

import common.AppState;
import common.ToastUtil;

import setting.SettingPage;

import storage.PasswordStore;

public class PasswordChange extends Activity implements View.OnClickListener
{
    /**
     * Real characters behind the four masked slots. enterDigit joins them in order once slot four
     * shows filled, and resetPasswd sets all four back to empty.
     */
    String digit1 = "", digit2 = "", digit3 = "", digit4 = "";
    /**
     * Steps of the non-verify flow. CHANGE_PASSWORD checks the current code, NEW takes a candidate
     * and CONFIRM compares a second entry with it. OLD, when set, accepts the stored code and
     * moves to NEW, and enterDigit makes each move.
     */
    private enum PasswordStage {
    	OLD, NEW, CONFIRM, CHANGE_PASSWORD
    }
    /**
     * Current step, set in every branch of onCreate and read only when verifyMode is false.
     */
    private PasswordStage stage;
    /**
     * Candidate from the NEW step, kept so the CONFIRM step can compare the second entry with it,
     * ignoring letter case.
     */
    private String newPassword;
    private TextView messageView;
    List<Activity> allTheActivities = new ArrayList<Activity>();

    
    /**
     * When true, a full entry is only compared with the stored code and stage is ignored. onCreate
     * sets it when the stored value differs from the literal checked there, and it is cleared
     * after a match.
     */
    private boolean verifyMode = false;
    

    /**
     * These four static helpers let the anonymous thread in shakeAndReset reach the private clear
     * methods of a given instance; each one only forwards.
     */
    static void callClearPasswd1(final PasswordChange object)
    {
        object.clearPasswd1Animation();
    }
  
    static void callClearPasswd2(final PasswordChange object)
    {
        object.clearPasswd2Animation();
    }
  
    static void callClearPasswd3(final PasswordChange object)
    {
        object.clearPasswd3Animation();
    }
  
    static void callClearPasswd4(final PasswordChange object)
    {
        object.clearPasswd4Animation();
    }
    
    /**
     * Runs on the worker thread from shakeAndReset, which hands each clear to the UI thread. The
     * four clear methods run in sequence, so with a sleepDelay of 200 the last slot stops blinking
     * after about 800 ms. If the sleep throws, the exception is printed and that slot's animation
     * is left running.
     */
    private void clearPasswd1Animation()
    {
        try
        {
          Thread.sleep(AppState.sleepDelay);
          // Views belong to the UI thread, so the clear is posted there instead of being run on
          // the sleeping worker.
          runOnUiThread(passwd1Button::clearAnimation);
        }
        catch (Exception localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
    }

    /**
     * Same as clearPasswd1Animation for slot two; its sleep spaces this clear after the previous
     * one.
     */
    private void clearPasswd2Animation()
    {
        try
        {
          Thread.sleep(AppState.sleepDelay);
          runOnUiThread(passwd2Button::clearAnimation);
        }
        catch (Exception localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
    }

    private void clearPasswd3Animation()
    {
        try
        {
          Thread.sleep(AppState.sleepDelay);
          runOnUiThread(passwd3Button::clearAnimation);
        }
        catch (Exception localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
    }

    private void clearPasswd4Animation()
    {
        try
        {
          Thread.sleep(AppState.sleepDelay);
          runOnUiThread(passwd4Button::clearAnimation);
        }
        catch (Exception localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
    }
    
    /**
     * Returns the pad to its empty state, so the next enterDigit call fills slot one again. Stage
     * and the prompt text are left as they are.
     */
    private void resetPasswd()
    {
        passwd1Button.setText("");
        passwd2Button.setText("");
        passwd3Button.setText("");
        passwd4Button.setText("");
        digit1 = ""; digit2 = ""; digit3 = ""; digit4 = "";
    }

    /**
     * Must run after setContentView, or findViewById finds no banner; adView stays set for the
     * lifecycle methods below.
     */
    private void initAds()
    {
        adView = ((AdView) findViewById(R.id.ad_view));
        AdRequest scanAdRequest = new AdRequest.Builder().build();
        adView.loadAd(scanAdRequest);
    }

    /**
     * Order matters: the blink starts before the reset, and the worker thread has the UI thread
     * stop it after the delays. The UI thread is never the one that sleeps.
     */
    private void shakeAndReset()
    {
        // blink starts the same animation on all four slots whatever view it is given.
        blink(passwd3Button);
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(AppState.vibrateDuration);
        resetPasswd();
        // The delays run on a new thread so the UI thread keeps drawing the blink; the four calls
        // run one after another, each sleeping before its clear.
        new Thread()
        {
            public void run()
            {
                PasswordChange.callClearPasswd1(PasswordChange.this);
                PasswordChange.callClearPasswd2(PasswordChange.this);
                PasswordChange.callClearPasswd3(PasswordChange.this);
                PasswordChange.callClearPasswd4(PasswordChange.this);
          }
        }.start();
    }

    public void blink(View paramView)
    {
        // One Animation object is loaded and shared by all four slot buttons, so they start
        // blinking together.
        Animation localAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        passwd1Button.startAnimation(localAnimation);
        passwd2Button.startAnimation(localAnimation);
        passwd3Button.startAnimation(localAnimation);
        passwd4Button.startAnimation(localAnimation);
    }
    
    /**
     * Finishes when MainActivity.sActive is true. Otherwise it opens SettingPage, and onStop then
     * finishes this screen.
     */
    public void onBackPressed()
    {
        if(MainActivity.sActive){
        	finish();
        }else{
        	startActivity(new Intent(this,SettingPage.class));
        }
    }

    @SuppressLint("NonConstantResourceId")
	public void onClick(View paramView)
    {
        // The outer switch sends every id, including unlisted ones through default, into the inner
        // switch. Only the inner switch chooses an action, and an unknown id returns there without
        // effect.
        switch (paramView.getId())
        {
          default:
          case R.id.btn_num1:
          case R.id.btn_num2:
          case R.id.btn_num3:
          case R.id.btn_num4:
          case R.id.btn_num5:
          case R.id.btn_num6:
          case R.id.btn_num7:
          case R.id.btn_num8:
          case R.id.btn_num9:
          case R.id.btn_num0:
          case R.id.btn_hint:
          case R.id.btn_del:
          case R.id.btn_hax:
          case R.id.btn_doller:
          case R.id.btn_star:
	        switch (paramView.getId())
	        {
	          case R.id.btn_num1:
	        	  // Each key enters the text shown on its button, so the character comes from the
	        	  // layout label.
	        	  enterDigit(num1Button.getText().toString());
	        	  break;
	          case R.id.btn_num2:
	        	  enterDigit(num2Button.getText().toString());
	        	  break;
	          case R.id.btn_num3:
	        	  enterDigit(num3Button.getText().toString());
	          	  break;
	          case R.id.btn_num4:
	        	  enterDigit(num4Button.getText().toString());
	          	  break;
	          case R.id.btn_num5:
	        	  enterDigit(num5Button.getText().toString());
	          	  break;
	          case R.id.btn_num6:
	        	  enterDigit(num6Button.getText().toString());
	          	  break;
	          case R.id.btn_num7:
	        	  enterDigit(num7Button.getText().toString());
	          	  break;
	          case R.id.btn_num8:
	        	  enterDigit(num8Button.getText().toString());
	          	  break;
	          case R.id.btn_num9:
	        	  enterDigit(num9Button.getText().toString());
	          	  break;
	          case R.id.btn_num0:
	        	  enterDigit(num0Button.getText().toString());
	          	  break;
	          case R.id.btn_hint://resetPasswd
	        	  // The hint key clears all four slots and their characters without changing
	        	  // stage.
	        	  resetPasswd();
	          	  break;
	          case R.id.btn_del:
	        	  // Blanks the last filled slot, checking from slot four back to slot one, and
	        	  // does nothing when all are empty. The stored character stays until enterDigit
	        	  // finds that slot empty again and overwrites it.
	        	  if(!passwd4Button.getText().toString().equalsIgnoreCase(""))
	        		  passwd4Button.setText("");
	        	  else if(!passwd3Button.getText().toString().equalsIgnoreCase(""))
	        		  passwd3Button.setText("");
	        	  else if(!passwd2Button.getText().toString().equalsIgnoreCase(""))
	        		  passwd2Button.setText("");
	        	  else if(!passwd1Button.getText().toString().equalsIgnoreCase(""))
	        		  passwd1Button.setText("");
	          	  break;
	          case R.id.btn_hax:
	        	  // The hax, dollar and star keys feed their labels in as characters too, so codes
	        	  // are not limited to digits.
	        	  enterDigit(haxButton.getText().toString());
	          	  break;
	          case R.id.btn_doller:
	        	  enterDigit(dollarButton.getText().toString());
	          	  break;
	          case R.id.btn_star:
	        	  enterDigit(starButton.getText().toString());
	          	  break;
	          default:
	            return;
	        }
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        // Views are looked up only after setContentView. hintButton and deleteButton stay local
        // because only their listeners are needed.
        super.onCreate(savedInstanceState);
       
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lock_screen);
        passwd1Button = (Button)findViewById(R.id.btn_passwd1);
        passwd2Button = (Button)findViewById(R.id.btn_passwd2);
        passwd3Button = (Button)findViewById(R.id.btn_passwd3);
        passwd4Button = (Button)findViewById(R.id.btn_passwd4);
        num0Button = (Button)findViewById(R.id.btn_num0);
        num1Button = (Button)findViewById(R.id.btn_num1);
        num2Button = (Button)findViewById(R.id.btn_num2);
        num3Button = (Button)findViewById(R.id.btn_num3);
        num4Button = (Button)findViewById(R.id.btn_num4);
        num5Button = (Button)findViewById(R.id.btn_num5);
        num6Button = (Button)findViewById(R.id.btn_num6);
        num7Button = (Button)findViewById(R.id.btn_num7);
        num8Button = (Button)findViewById(R.id.btn_num8);
        num9Button = (Button)findViewById(R.id.btn_num9);
        haxButton = (Button)findViewById(R.id.btn_hax);
        dollarButton = (Button)findViewById(R.id.btn_doller);
        starButton = (Button)findViewById(R.id.btn_star);
        Button hintButton = (Button)findViewById(R.id.btn_hint);
        Button deleteButton = (Button)findViewById(R.id.btn_del);
        messageView = (TextView)findViewById(R.id.txtPleaseEnterPassword);
        num0Button.setOnClickListener(this);
        num1Button.setOnClickListener(this);
        num2Button.setOnClickListener(this);
        num3Button.setOnClickListener(this);
        num4Button.setOnClickListener(this);
        num5Button.setOnClickListener(this);
        num6Button.setOnClickListener(this);
        num7Button.setOnClickListener(this);
        num8Button.setOnClickListener(this);
        num9Button.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        haxButton.setOnClickListener(this);
        dollarButton.setOnClickListener(this);
        starButton.setOnClickListener(this);
        final PasswordStore store = new PasswordStore(this);
        
        
         // A pending change request is consumed, so a later launch does not repeat it, and starts
         // at CHANGE_PASSWORD. Otherwise a stored value that differs from the literal puts the
         // screen in verify mode, and if it equals the literal the user sets a new code from NEW.
         // Example: with changeRequested false and "1234" stored, verifyMode becomes true.
         if (AppState.changeRequested){
            AppState.changeRequested = false;
            stage = PasswordStage.CHANGE_PASSWORD;
            messageView.setText(getResources().getString(R.string.old_password));
        }else if (!store.getPassword().equals("00000")) {
        	stage = PasswordStage.NEW;
        	messageView.setText(getResources().getString(R.string.enter_password));
        	verifyMode=true;
        } else
            stage = PasswordStage.NEW;
        
        // Ads load last, once the layout exists.
        initAds();
    }

    @Override
    public void onDestroy()
    {
        // Guarded because adView is assigned late in onCreate and comes from a layout lookup.
        if (adView != null)
          adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if (adView != null)
          adView.pause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // super.onResume runs before the ad resumes, the reverse of onPause, where the ad pauses
        // before super.
        super.onResume();
        if (adView != null)
          adView.resume();
    }
    
    @Override
	protected void onStop() {
		super.onStop();
		// Finishing on every stop means leaving the screen, whether to MainActivity, SettingPage
		// or elsewhere, discards it. Coming back then starts again in onCreate with a fresh mode
		// choice.
		finish();
	}
    
    
    /**
     * A slot counts as empty by its button text. With all four slots filled, a further character
     * is dropped and the full code is judged again. Example: pressing 1, 2, 3, 4 sets digit1 to
     * digit4 to "1", "2", "3", "4" and password to "1234".
     */
    void enterDigit (String digitEntered) {
    	
	if (passwd1Button.getText().toString().equalsIgnoreCase("")) {
		digit1 = digitEntered;
		passwd1Button.setText("*");
	} else if(passwd2Button.getText().toString().equalsIgnoreCase("")){
		digit2 = digitEntered;
		passwd2Button.setText("*");
	} else if(passwd3Button.getText().toString().equalsIgnoreCase("")){
		digit3 = digitEntered;
		passwd3Button.setText("*");
	} else if(passwd4Button.getText().toString().equalsIgnoreCase("")){
		digit4 = digitEntered;
		passwd4Button.setText("*");
	}
	
	if (!passwd4Button.getText().toString().equalsIgnoreCase("")) {
		String password = digit1+digit2+digit3+digit4;
		final PasswordStore store = new PasswordStore(this);
		
		// A match sets AppState.unlocked and opens MainActivity, after which onStop finishes this
		// screen. A miss shakes, clears the pad and shows the toast, and verifyMode stays on for
		// the next try.
		if(verifyMode){
			if(store.getPassword().equals(password)){
				AppState.unlocked = true;
				startActivity(new Intent(PasswordChange.this,MainActivity.class));
				verifyMode=false;
			}else{
				shakeAndReset();
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.correct_password));
			}
		}else{
			if (stage == PasswordStage.CHANGE_PASSWORD) {
				// The current code must match exactly, with case-sensitive equals. On success the
				// pad clears, the prompt asks for the new code and stage becomes NEW.
				if(store.getPassword().equals(password)){
					stage = PasswordStage.NEW;
					messageView.setText(getResources().getString(R.string.new_password));
					resetPasswd();
					newPassword = password;
				}else{
					shakeAndReset();
					ToastUtil.show(getApplicationContext(), getResources().getString(R.string.correct_password));
				}
			} else if (stage == PasswordStage.OLD && password.equalsIgnoreCase(store.getPassword())) {
				resetPasswd();
				messageView.setText(getResources().getString(R.string.new_password));
				stage = PasswordStage.NEW;
			} else if (stage == PasswordStage.NEW) {
				// Any four characters are accepted as the candidate, and the pad clears for the
				// confirmation entry.
				resetPasswd();
				newPassword = password;
				messageView.setText(getResources().getString(R.string.confirm_password));
				stage = PasswordStage.CONFIRM;
				ToastUtil.show(this, getResources().getString(R.string.enter_confirm_password));
			}else if (stage == PasswordStage.CONFIRM) {
				// The comparison ignores letter case, and the confirming entry is the one saved.
				// After saving, MainActivity opens and three STARTAPP flags are set true; apply
				// writes them in the background.
				if (newPassword.equalsIgnoreCase(password)) {
					ToastUtil.show(getApplicationContext(), getResources().getString(R.string.password_successfully));
					store.savePassword(password);
					startActivity(new Intent(PasswordChange.this,MainActivity.class));
					SharedPreferences startAppPreferences = getSharedPreferences("STARTAPP", MODE_PRIVATE);
					SharedPreferences.Editor editor = startAppPreferences.edit();
					editor.putBoolean("PasswordActivation", true);
					editor.putBoolean("PassEnable", true);
					editor.putBoolean("PassEnableToggle", true);
					editor.apply();
				} else {
					// Stage stays CONFIRM, so the next entry is compared with the same candidate.
					resetPasswd();
					((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(AppState.vibrateDuration);
					ToastUtil.show(getApplicationContext(), getResources().getString(R.string.password_not_match_any));
				}
			} else {
				// Reached when stage is OLD and the entry differs from the stored code; the pad
				// clears and stage is unchanged.
				resetPasswd();
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(AppState.vibrateDuration);
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.password_not_match));
			}
		}
	}
}

    
    /**
     * The slot buttons double as entry state, because empty text marks a free slot for enterDigit
     * and the delete key.
     */
    private Button num1Button, num2Button, num3Button,
    num4Button, num5Button, num6Button,
    num7Button, num8Button, num9Button, num0Button, 
    starButton, dollarButton, haxButton,
    passwd1Button, passwd2Button, passwd3Button, passwd4Button;
    /**
     * Banner set by initAds and null until then, hence the checks in the lifecycle methods.
     */
    private AdView adView;
  
}
