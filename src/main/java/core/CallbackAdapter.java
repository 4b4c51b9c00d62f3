package core;

import androidx.lifecycle.Observer;

import com.teltario.ballistics.android.activity.WindActivity;

/**
 * One callback class shared by several parts; kind picks the branch and each branch casts target
 * to the type it needs. Kind 3 observes the wind screen's wind speed.
 */
public class CallbackAdapter implements Observer {

    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 3: {
                Integer num = (Integer) obj;
                WindActivity activity = (WindActivity) this.target;
                // Each widget is written only when it differs from the value.
                if ((int) activity.speedSelector.getValue() != num.intValue()) {
                    activity.speedSelector.setValue(num.doubleValue());
                }
                if (activity.speedMeter.getWindSpeed() != num.intValue()) {
                    activity.speedMeter.setWindSpeed(num);
                }
                return;
            }
            default:
                return;
        }
    }
}
