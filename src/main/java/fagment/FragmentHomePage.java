/*
 * Provides a home page of links, each view starting one activity: login, registration, guide,
 * password change, splash, and a test activity from a button. It extends Fragment directly, so
 * none of the BaseFragment helpers or analytics calls apply here. The chart-selection listener
 * methods have empty bodies, so selecting a chart value does nothing in this class.
 */
package fagment;

import soltania.sstc.com.soltania.ActivityTest;
import soltania.sstc.com.soltania.ChangePsdActivity;
import soltania.sstc.com.soltania.GuideActivity;
import soltania.sstc.com.soltania.LoginActivity;
import soltania.sstc.com.soltania.RegisterActivity;
import soltania.sstc.com.soltania.SplashActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.sstc.soltania.R;

public class FragmentHomePage extends Fragment implements View.OnClickListener,OnChartValueSelectedListener{

    private View view;
    private TextView goRegister;
    private TextView goLogin;
    private TextView goGuid;
    private TextView gochangePsw;
    private TextView goSlashPsw;
    private Button button;
    /**
     * All six clickable views share this fragment as their listener, and onClick tells them apart
     * by view id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hemopage,container,false);
        goLogin = (TextView) view.findViewById(R.id.goLogin);
        goGuid = (TextView) view.findViewById(R.id.goGuid);
        goRegister = (TextView) view.findViewById(R.id.goRegister);
        gochangePsw = (TextView) view.findViewById(R.id.goChangePsw);
        goSlashPsw = (TextView) view.findViewById(R.id.SlashPsw);
        button = (Button) view.findViewById(R.id.button);
        goLogin.setOnClickListener(this);
        goGuid.setOnClickListener(this);
        goRegister.setOnClickListener(this);
        gochangePsw.setOnClickListener(this);
        goSlashPsw.setOnClickListener(this);
        button.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        // Any other id falls to default and does nothing; note that the SlashPsw id opens
        // SplashActivity.
        switch (v.getId()) {
            case R.id.goLogin:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.goRegister:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.goGuid:
                startActivity(new Intent(getActivity(), GuideActivity.class));
                break;
            case R.id.goChangePsw:
                startActivity(new Intent(getActivity(), ChangePsdActivity.class));
                break;
            case R.id.SlashPsw:
                startActivity(new Intent(getActivity(), SplashActivity.class));
                break;
            case R.id.button:
                startActivity(new Intent(getActivity(), ActivityTest.class));
                break;
            default:
                break;
        }
    }

    /**
     * Required by OnChartValueSelectedListener; nothing shown here registers this fragment with a
     * chart.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
