/*
 * Login form fragment that takes an optional prefilled account from its arguments and checks that
 * account and password are non-empty. It hands them to the hosting activity through
 * OnLoginEndListener, which also receives a request to switch to registration. The listener comes
 * from onAttach, and view fields are bound in onCreateView and released in onDestroyView.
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

public class LoginLoginFragment extends BaseFragment {
    @BindView(R.id.edt_login_u)
    EditText edtLoginU;
    @BindView(R.id.edt_login_p)
    EditText edtLoginP;
    @BindView(R.id.tev_login_login)
    TextView tevLoginLogin;
    Unbinder unbinder;
    private OnLoginEndListener listener;

    /**
     * Stores the account under the key "u"; onCreateView reads the arguments without a check, so
     * the fragment must be created through this factory.
     */
    public static LoginLoginFragment newInstance(String u) {

        Bundle args = new Bundle();
        args.putString("u", u);
        LoginLoginFragment fragment = new LoginLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnLoginEndListener; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof LoginLoginFragment.OnLoginEndListener) {
            listener = (LoginLoginFragment.OnLoginEndListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnLoginEndListener");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_login_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        String u = getArguments().getString("u");
        if (u != null && !u.isEmpty()) {
            edtLoginU.setText(u);
        }
        // The register link is wired by hand rather than by annotation, and it always passes an
        // empty email to onSwitchToRegister.
        view.findViewById(R.id.tev_register_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwitchToRegister("");
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tev_login_login)
    public void onViewClicked() {
        // Emptiness is checked on the raw text but the values are sent trimmed, so input of only
        // spaces, e.g. "  ", passes the check and reaches onLogin as an empty string.
        if (!TextUtils.isEmpty(edtLoginP.getText()) && !TextUtils.isEmpty(edtLoginU.getText())) {
            if (listener != null) {
                listener.onLogin(edtLoginU.getText().toString().trim(), edtLoginP.getText().toString().trim());
            }
        } else {
            Toast.makeText(getActivity(), "请输入账号和密码", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnLoginEndListener {
        void onSwitchToRegister(String email);

        void onLogin(String email, String pwd);
    }
}
