/*
 * Registration form fragment that validates an email and a password entered twice when the
 * register button is tapped, showing a toast for the first failed check. Valid input is passed to
 * the host activity through OnRegisterEndListener. The listener is taken from the host in
 * onAttach, and bound views are released in onDestroyView.
 */
package com.quavomex.study.ui.start;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginRegisterFragment extends BaseFragment {
    @BindView(R.id.edt_register_u)
    EditText edtRegisterU;
    @BindView(R.id.edt_register_p)
    EditText edtRegisterP;
    @BindView(R.id.edt_register_pp)
    EditText edtRegisterPp;
    @BindView(R.id.tev_register_register)
    TextView tevRegisterRegister;
    Unbinder unbinder;

    private LoginRegisterFragment.OnRegisterEndListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.login_register_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnRegisterEndListener throws, so listener is
        // set before the fragment's views are created.
        if (context instanceof LoginRegisterFragment.OnRegisterEndListener) {
            listener = (LoginRegisterFragment.OnRegisterEndListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRegisterEndListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tev_register_register)
    public void onViewClicked() {
        // All three fields must be non-empty before any pattern runs; the checks then run in order
        // (email, password, repeated password, equality), and each one returns at its first
        // failure.
        if (!TextUtils.isEmpty(edtRegisterU.getText()) && !TextUtils.isEmpty(edtRegisterP.getText()) && !TextUtils.isEmpty(edtRegisterPp.getText())) {
            String u = edtRegisterU.getText().toString().trim();
            String p = edtRegisterP.getText().toString().trim();
            String pp = edtRegisterPp.getText().toString().trim();
            Pattern pu = Pattern.compile("^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            Matcher mu = pu.matcher(u);
            if (!mu.matches()) {
                Toast.makeText(getActivity(), "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                return;
            }
            // Passwords must be 6 to 20 ASCII letters or digits after trimming, so "abc12" is
            // rejected and any symbol fails.
            Pattern pp1 = Pattern.compile("[a-zA-Z0-9]{6,20}");
            Matcher mp = pp1.matcher(p);
            if (!mp.matches()) {
                Toast.makeText(getActivity(), "请输入6-20位密码", Toast.LENGTH_SHORT).show();
                return;
            }
            Pattern pp2 = Pattern.compile("[a-zA-Z0-9]{6,20}");
            Matcher mpp = pp2.matcher(pp);
            if (!mpp.matches()) {
                Toast.makeText(getActivity(), "请输入6-20位密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!p.equals(pp)) {
                Toast.makeText(getActivity(), "两次密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onRegister(u, p);
        } else {
            Toast.makeText(getActivity(), "请输入账号和密码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface OnRegisterEndListener {
        void onRegister(String email, String pwd);
    }
}
