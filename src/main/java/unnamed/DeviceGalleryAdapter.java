/*
 * Backs a Gallery with the fragment's deviceIcons array, read on every call, so the count and
 * icons follow whatever array the fragment holds at that moment.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The device-type gallery: one icon of MachineSettingFragment.deviceIcons per item; the
 * selected type is shown opaque, the others faded.
 */
class DeviceGalleryAdapter extends BaseAdapter {

    final MachineSettingFragment fragment;
    private Context context;

    DeviceGalleryAdapter(MachineSettingFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragment.deviceIcons.length;
    }

    @Override
    public Object getItem(int position) {
        return fragment.deviceIcons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(fragment.deviceIcons[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // deviceType is used as an index into deviceIcons. With deviceType 2, item 2 draws at
        // alpha 1.0 and items 0, 1 and 3 draw at 0.4.
        imageView.setAlpha(position == fragment.deviceType ? 1.0f : 0.4f);
        return imageView;
    }
}
