/*
 * Account screen with avatar, nickname and shortcut rows. onCreateView only inflates and wires the
 * views; f() rereads the stored user id, avatar code and nickname each time it runs and shows
 * either a logged-out header or the user's name, avatar and logout row. onClick sends most rows to
 * Login when the stored id is empty and to their own screen otherwise. The logout row opens a
 * confirm dialog handled by MyConfirmListener and MyCancelListener, and logout() clears all three
 * stores before opening Login.
 */
package com.gardedex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.my.Info;
import com.gardedex.my.Login;
import com.gardedex.my.MoreActivity;
import com.gardedex.my.MyDesire;
import com.gardedex.my.MyShopEnter;
import com.gardedex.my.Order;
import com.gardedex.my.Publish;
import com.gardedex.my.Score;
import com.gardedex.my.info.AvatarActivity;
import com.gardedex.util.DialogUtil;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.ToastUtil;
import com.gardedex.view.AvatarView;

public class MyFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private LinearLayout scoreLayout;
	private LinearLayout publishLayout;
	private LinearLayout shopEnterLayout;
	private LinearLayout orderLayout;
	private LinearLayout logoutLayout;
	private LinearLayout desireLayout;
	private LinearLayout moreLayout;

	private LinearLayout personLayout;// 个人中心布局
	private AvatarView avatarView;// 个人照片
	private TextView nameText;// 昵称设置
	private RelativeLayout userCenterLayout;// 点击查看更多用户信息

	private View divider1;
	private View divider2;

	/**
	 * Three ToastUtil stores opened in loadPrefs: the default one holds the user fields,
	 * "Remenber" and "ScoreInfo" are separate private stores, and logout clears all three.
	 */
	private ToastUtil userPrefs; // 个人参数保存池
	private ToastUtil rememberPrefs;
	private ToastUtil scorePrefs;

	/**
	 * Only the empty string counts as logged out; every login check compares against "".
	 */
	private String userId = "";// 用户ID
	/**
	 * Codes "1" to "6" pick a built-in picture in updateAvatar; any other value shows the default
	 * face.
	 */
	private String avatar = "0";
	private String nickName;// 用户昵称

	private Dialog logoutDialog = null;

	/**
	 * Reopens all three stores and rereads the id, avatar and nickname, so changes made on other
	 * screens show up the next time f() runs.
	 */
	private void loadPrefs() {
		userPrefs = new ToastUtil(b());
		rememberPrefs = new ToastUtil(b(), "Remenber", Context.MODE_PRIVATE);
		scorePrefs = new ToastUtil(b(), "ScoreInfo", Context.MODE_PRIVATE);
		userId = userPrefs.getString("M_ID");
		avatar = userPrefs.getString("M_avatar");
		nickName = userPrefs.getString("M_NickName");
	}

	private void initViews() {

		// 头像更换
		avatarView = (AvatarView) rootView.findViewById(R.id.iv_avatar);
		avatarView.setOnClickListener(this);

		nameText = (TextView) rootView.findViewById(R.id.fmh_name);
		// 积分按钮
		scoreLayout = (LinearLayout) rootView.findViewById(R.id.fm_layout1);
		scoreLayout.setOnClickListener(this);
		// 发布按钮
		publishLayout = (LinearLayout) rootView.findViewById(R.id.fm_layout2);
		publishLayout.setOnClickListener(this);
		// 开店按钮
		shopEnterLayout = (LinearLayout) rootView.findViewById(R.id.fm_layout3);
		shopEnterLayout.setOnClickListener(this);
		// 订单按钮
		orderLayout = (LinearLayout) rootView.findViewById(R.id.fm_layout4);
		orderLayout.setOnClickListener(this);
		// 更多按钮
		moreLayout = (LinearLayout) rootView.findViewById(R.id.more_layout);
		moreLayout.setOnClickListener(this);
		// 用户登出
		logoutLayout = (LinearLayout) rootView.findViewById(R.id.fm_layout5);
		logoutLayout.setOnClickListener(this);
		// 心愿单按钮
		desireLayout = (LinearLayout) rootView.findViewById(R.id.fm_layout6);
		desireLayout.setOnClickListener(this);

		divider1 = rootView.findViewById(R.id.fm_view1);
		divider2 = rootView.findViewById(R.id.fm_view2);
		// 点击查看更多用户信息
		userCenterLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_user_center);
		userCenterLayout.setOnClickListener(this);

		// 点击查看更多用户信息
		personLayout = (LinearLayout) rootView
				.findViewById(R.id.fm_layout_person);
		personLayout.setOnClickListener(this);
	}

	// 更新用户头像
	private void updateAvatar() {
		// For example "3" shows t3, while "0", "7" or "" fall to widget_dface; avatar must not be
		// null here because equals is called on it.
		if (avatar.equals("1")) {
			avatarView.setImageResource(R.drawable.t1);
		} else if (avatar.equals("2")) {
			avatarView.setImageResource(R.drawable.t2);
		} else if (avatar.equals("3")) {
			avatarView.setImageResource(R.drawable.t3);
		} else if (avatar.equals("4")) {
			avatarView.setImageResource(R.drawable.t4);
		} else if (avatar.equals("5")) {
			avatarView.setImageResource(R.drawable.t5);
		} else if (avatar.equals("6")) {
			avatarView.setImageResource(R.drawable.t6);
		} else {
			avatarView.setImageResource(R.drawable.widget_dface);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_my, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void f() {
		// Uses views found in initViews, so it must run after onCreateView. With no user id the
		// logout row and both dividers are hidden and the name reads 未登录; otherwise they are shown
		// with the stored nickname and avatar.
		super.f();
		loadPrefs();
		if ("".equals(userId)) {
			logoutLayout.setVisibility(View.GONE);
			divider1.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
			nameText.setText("未登录");
			avatarView.setImageResource(R.drawable.widget_dface);
		} else {
			logoutLayout.setVisibility(View.VISIBLE);
			divider1.setVisibility(View.VISIBLE);
			divider2.setVisibility(View.VISIBLE);
			updateAvatar();
			nameText.setText(nickName);
		}
	}

	@Override
	public void onClick(View v) {
		// Score, publish, personal info, order, wish list, user centre and avatar all check for a
		// login first; shop entry and more open without a check.
		switch (v.getId()) {
		// 跳转到积分兑换界面,如果用户未登录则跳转到登陆界面
		case R.id.fm_layout1:
			if ("".equals(userId)) {
				IntentUtil.startActivity(b(), Login.class);
			} else
				IntentUtil.startActivity(b(), Score.class);
			break;
		// 跳转到商铺入驻界面
		case R.id.fm_layout3:
			IntentUtil.startActivity(b(), MyShopEnter.class);
			break;
		// 跳转到个人信息界面,如果用户未登录则跳转到登陆界面
		case R.id.fm_layout_person:
			if ("".equals(userId))
				IntentUtil.startActivity(b(), Login.class);
			else
				IntentUtil.startActivity(b(), Info.class);
			break;
		// 跳转到发布板块,如果用户未登录则跳转到登陆界面
		case R.id.fm_layout2:
			if ("".equals(userId))
				IntentUtil.startActivity(b(), Login.class);
			else
				IntentUtil.startActivity(b(), Publish.class);
			break;
		// 跳转到个人订单界面,如果用户未登录则跳转到登陆界面
		case R.id.fm_layout4:
			if ("".equals(userId))
				IntentUtil.startActivity(b(), Login.class);
			else
				IntentUtil.startActivity(b(), Order.class);
			break;
		// 跳转到心愿单界面
		case R.id.fm_layout6:
			if ("".equals(userId))
				IntentUtil.startActivity(b(), Login.class);
			else
				IntentUtil.startActivity(b(), MyDesire.class);
			break;
		// 跳转到其他板块
		case R.id.more_layout:
			IntentUtil.startActivity(b(), MoreActivity.class);
			break;
		// 退出用户登录
		case R.id.fm_layout5:
			// The dialog is kept in logoutDialog, and each of its two listeners gets this
			// fragment.
			logoutDialog = DialogUtil.createMessageDialog(b(), "提示", "确定退出吗",
					"确定", "取消", new MyConfirmListener(this),
					new MyCancelListener(this));
			logoutDialog.show();
			logoutDialog.setCancelable(false);
			break;
		// 跳转到个人中心界面，如果未登录，则跳转到登陆界面
		case R.id.rl_user_center:
			if ("".equals(userId))
				IntentUtil.startActivity(b(), Login.class);
			else
				IntentUtil.startActivity(b(), Info.class);
			break;

		// 更换头像
		case R.id.iv_avatar:
			if ("".equals(userId))
				IntentUtil.startActivity(b(), Login.class);
			else
				IntentUtil.startActivity(b(), AvatarActivity.class);
			break;
		}
	}

	/**
	 * Clears the remember, user and score stores in that order; an exception in one skips the
	 * rest, yet Login still opens. userId in this fragment stays as it was until loadPrefs runs
	 * again.
	 */
	protected void logout() {
		try {
			rememberPrefs.clear();
			userPrefs.clear();
			scorePrefs.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}

		IntentUtil.startActivity(b(), Login.class);

	}

	
}
