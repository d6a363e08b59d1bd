/*
 * Builds the tablet host's five-row drawer panel and gives each row its own click listener, each
 * built with this fragment. The row views sit in instance fields that only onCreateView fills. The
 * static methods take a drawer and read or restyle those fields, so they need a drawer whose view
 * already exists; before that the fields are null. clearSelection resets every row to its
 * unselected look, and marking one row as selected is left to callers through the static getters.
 */
package com.telvetor.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videotron.android.wificlient.R;

import unnamed.DiagnosticDrawerClickListener;
import unnamed.DrawerMoreClickListener;
import unnamed.FragmentCallbacks;
import unnamed.GuestWifiDrawerClickListener;
import unnamed.HomeNetworkDrawerClickListener;
import unnamed.SpeedTestDrawerClickListener;

/**
 * The tablet host's side panel: five rows that open the main screens through the host.
 */
public class FragmentNavigationDrawer extends Fragment {

    /**
     * Set in onAttach from the host activity. It is public, so code outside this fragment can
     * reach the host through it.
     */
    public FragmentCallbacks navigator;

    private LinearLayout myHomeNetworkLayout;
    private ImageView myHomeNetworkImage;
    private TextView myHomeNetworkText;
    private LinearLayout guestWifiLayout;
    private ImageView guestWifiImage;
    private TextView guestWifiText;
    private LinearLayout speedTestLayout;
    private ImageView speedTestImage;
    private TextView speedTestText;
    private LinearLayout diagnosticLayout;
    private ImageView diagnosticImage;
    private TextView diagnosticText;
    private LinearLayout moreFeaturesLayout;
    private ImageView moreFeaturesImage;
    private TextView moreFeaturesText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // FragmentCallbacks, so only such hosts can attach this drawer.
        navigator = (FragmentCallbacks) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Each row has a layout, an icon and a label. If a layout id is missing from
        // fragment_navigation_drawer, findViewById leaves null and the click wiring below throws
        // NullPointerException.
        myHomeNetworkLayout = (LinearLayout) view.findViewById(R.id.my_home_network);
        myHomeNetworkImage = (ImageView) view.findViewById(R.id.my_home_network_img);
        myHomeNetworkText = (TextView) view.findViewById(R.id.my_home_network_text);
        guestWifiLayout = (LinearLayout) view.findViewById(R.id.guest_wifi);
        guestWifiImage = (ImageView) view.findViewById(R.id.guest_wifi_img);
        guestWifiText = (TextView) view.findViewById(R.id.guest_wifi_text);
        speedTestLayout = (LinearLayout) view.findViewById(R.id.speed_test);
        speedTestImage = (ImageView) view.findViewById(R.id.speed_test_img);
        speedTestText = (TextView) view.findViewById(R.id.speed_test_text);
        diagnosticLayout = (LinearLayout) view.findViewById(R.id.diagnostic);
        diagnosticImage = (ImageView) view.findViewById(R.id.diagnostic_img);
        diagnosticText = (TextView) view.findViewById(R.id.diagnostic_text);
        moreFeaturesLayout = (LinearLayout) view.findViewById(R.id.more_features);
        moreFeaturesImage = (ImageView) view.findViewById(R.id.more_features_img);
        moreFeaturesText = (TextView) view.findViewById(R.id.more_features_text);

        // Listeners go on the whole row layout, so a tap on its icon or label reaches the row
        // unless that child handles clicks itself.
        myHomeNetworkLayout.setOnClickListener(new HomeNetworkDrawerClickListener(this));
        guestWifiLayout.setOnClickListener(new GuestWifiDrawerClickListener(this));
        speedTestLayout.setOnClickListener(new SpeedTestDrawerClickListener(this));
        diagnosticLayout.setOnClickListener(new DiagnosticDrawerClickListener(this));
        moreFeaturesLayout.setOnClickListener(new DrawerMoreClickListener(this));
        return view;
    }

    /**
     * Shows every row as unselected; whether the rows can be clicked is left to the host.
     */
    public static void clearSelection(FragmentNavigationDrawer drawer) {
        // getResources needs the fragment to be attached. The color is read once and applied to
        // all five labels.
        int textColor = drawer.getResources().getColor(R.color.drawer_text_unselected);
        drawer.myHomeNetworkText.setTextColor(textColor);
        // Resource id 0 clears the row background. Each row gets back its own icon, drawer_icon_01
        // to drawer_icon_05 in row order from home network to more features.
        drawer.myHomeNetworkLayout.setBackgroundResource(0);
        drawer.myHomeNetworkImage.setImageResource(R.drawable.drawer_icon_01);
        drawer.guestWifiText.setTextColor(textColor);
        drawer.guestWifiLayout.setBackgroundResource(0);
        drawer.guestWifiImage.setImageResource(R.drawable.drawer_icon_02);
        drawer.speedTestText.setTextColor(textColor);
        drawer.speedTestLayout.setBackgroundResource(0);
        drawer.speedTestImage.setImageResource(R.drawable.drawer_icon_03);
        drawer.diagnosticText.setTextColor(textColor);
        drawer.diagnosticLayout.setBackgroundResource(0);
        drawer.diagnosticImage.setImageResource(R.drawable.drawer_icon_04);
        drawer.moreFeaturesText.setTextColor(textColor);
        drawer.moreFeaturesLayout.setBackgroundResource(0);
        drawer.moreFeaturesImage.setImageResource(R.drawable.drawer_icon_05);
    }

    /**
     * Each static accessor returns the view stored by the drawer's latest onCreateView, or null
     * before it has run. The view itself is returned, so callers change the live drawer.
     */
    public static LinearLayout getMyHomeNetworkLayout(FragmentNavigationDrawer drawer) {
        return drawer.myHomeNetworkLayout;
    }

    public static ImageView getMyHomeNetworkImage(FragmentNavigationDrawer drawer) {
        return drawer.myHomeNetworkImage;
    }

    public static TextView getMyHomeNetworkText(FragmentNavigationDrawer drawer) {
        return drawer.myHomeNetworkText;
    }

    public static LinearLayout getGuestWifiLayout(FragmentNavigationDrawer drawer) {
        return drawer.guestWifiLayout;
    }

    public static ImageView getGuestWifiImage(FragmentNavigationDrawer drawer) {
        return drawer.guestWifiImage;
    }

    public static TextView getGuestWifiText(FragmentNavigationDrawer drawer) {
        return drawer.guestWifiText;
    }

    public static LinearLayout getSpeedTestLayout(FragmentNavigationDrawer drawer) {
        return drawer.speedTestLayout;
    }

    public static ImageView getSpeedTestImage(FragmentNavigationDrawer drawer) {
        return drawer.speedTestImage;
    }

    public static TextView getSpeedTestText(FragmentNavigationDrawer drawer) {
        return drawer.speedTestText;
    }

    public static LinearLayout getDiagnosticLayout(FragmentNavigationDrawer drawer) {
        return drawer.diagnosticLayout;
    }

    public static ImageView getDiagnosticImage(FragmentNavigationDrawer drawer) {
        return drawer.diagnosticImage;
    }

    public static TextView getDiagnosticText(FragmentNavigationDrawer drawer) {
        return drawer.diagnosticText;
    }

    public static LinearLayout getMoreFeaturesLayout(FragmentNavigationDrawer drawer) {
        return drawer.moreFeaturesLayout;
    }

    public static ImageView getMoreFeaturesImage(FragmentNavigationDrawer drawer) {
        return drawer.moreFeaturesImage;
    }

    public static TextView getMoreFeaturesText(FragmentNavigationDrawer drawer) {
        return drawer.moreFeaturesText;
    }
}
