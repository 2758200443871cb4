/*
 * Full-screen crop screen that loads the bitmap in DefaultValue.photo into a ClipImageLayout. On
 * confirm, it crops on a background thread behind a progress dialog, stores the crop back in
 * DefaultValue.photo and finishes with RESULT_OK. Back clears DefaultValue.photo and finishes
 * without setting a result, so the caller gets RESULT_CANCELED and reads the image from the static
 * field.
 */
package framework.clip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;

public class ClipActivity extends Activity
{
	private ClipImageLayout mClipImageLayout;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipimage);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("请稍后...");
		
		Bitmap bitmap = DefaultValue.photo;

		mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
		mClipImageLayout.setBitmap(bitmap);

		
		Button mOk = (Button) findViewById(R.id.id_action_clip);
		mOk.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				loadingDialog.show();
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						// The crop runs on this worker thread, so the dialog stays shown while it
						// works.
						Bitmap bitmap = mClipImageLayout.clip();
						loadingDialog.dismiss();
						// The result intent carries no extras, so callers read the crop only from
						// this field.
						DefaultValue.photo = bitmap;
						Intent intent = new Intent();
						ClipActivity.this.setResult(Activity.RESULT_OK, intent);
						ClipActivity.this.finish();
					}

				}).start();
			}
		});
        
        TextView cancel = (TextView) findViewById(R.id.back);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DefaultValue.photo = null;
                ClipActivity.this.finish();
            }
        });
	}
}
