// Stand-in for a B4A library (not the real one): a modal dialog with an input box. Show returns
// only once a button is pressed, running the main looper's messages meanwhile.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.lang.reflect.Method;

public class InputDialog {
	public final int INPUT_TYPE_TEXT = android.text.InputType.TYPE_CLASS_TEXT;
	private String input = "";
	private int inputType = INPUT_TYPE_TEXT;
	private int response = DialogResponse.CANCEL;
	private boolean answered;

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getResponse() {
		return response;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) throws Exception {
		BA a = ba.activity != null ? ba : ba.sharedProcessBA.activityBA.get();
		final EditText box = new EditText(a.context);
		box.setInputType(inputType);
		box.setText(input);
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				response = which;
				input = box.getText().toString();
				answered = true;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(a.context).setTitle(title).setMessage(message).setView(box).setCancelable(false);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null)
			b.setIcon(new BitmapDrawable(a.context.getResources(), icon));
		answered = false;
		AlertDialog dialog = b.create();
		dialog.show();
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (!answered) {
			Message m = (Message) next.invoke(queue);
			if (m == null)
				break;
			m.getTarget().dispatchMessage(m);
		}
		return response;
	}
}
