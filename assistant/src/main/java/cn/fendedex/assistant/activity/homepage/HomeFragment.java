/*
 * Shows six remote images and opens a fixed web address through WebPageLauncher.open when one of
 * its tiles or links is tapped. onAttach keeps the host as a MainActivity, and every click handler
 * passes that stored activity to WebPageLauncher. onCreateView inflates the layout, binds the
 * image fields and starts loading each image. ButterKnife.bind wires the click handlers, so they
 * can fire only after onCreateView has run.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.MainActivity;
import cn.fendedex.assistant.util.WebPageLauncher;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.img1)
    SimpleDraweeView img1;
    @Bind(R.id.img2)
    SimpleDraweeView img2;
    @Bind(R.id.img3)
    SimpleDraweeView img3;
    @Bind(R.id.img4)
    SimpleDraweeView img4;
    @Bind(R.id.img5)
    SimpleDraweeView img5;
    @Bind(R.id.img6)
    SimpleDraweeView img6;

    /**
     * Assigned in onAttach and read by every click handler; it stays null until the fragment is
     * attached.
     */
    MainActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host is not a MainActivity or a subclass of
        // it, so only that activity can host this fragment.
        this.activity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the root's layout parameters be resolved.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before the setImageURI calls below, since img1–img6 are null until it
        // fills them.
        ButterKnife.bind(this, v);
        // SimpleDraweeView fetches the URI asynchronously and shows the image when it arrives, so
        // onCreateView returns without waiting for any image.
        img1.setImageURI(Uri.parse("http://img1.tradehub.example/image_service/image_data/19/36/0efb60a57fa471f56997a602f2eefcc0.png"));
        img2.setImageURI(Uri.parse("http://img1.tradehub.example/image_service/image_data/255/153/da696b76f573b770920a18c213fa29fe.png"));
        img3.setImageURI(Uri.parse("http://img1.tradehub.example/image_service/image_data/146/191/0a1e8e97af0c5f5e246b33e8758d10b0.png"));
        img4.setImageURI(Uri.parse("http://public.tradehub.example/images/chiji.png"));
        img5.setImageURI(Uri.parse("http://media.tradehub.example/RENT_System/1506654913?x-oss-process=style/origin"));
        img6.setImageURI(Uri.parse("http://media.tradehub.example/RENT_System/1506743083?x-oss-process=style/origin"));
        return v;
    }

    @OnClick(R.id.item1)
    public void onClick1() {
        // The handlers differ only in the address they pass. item1–item6 open listing pages
        // filtered by query parameters, and the last three open other fixed pages.
        WebPageLauncher.open(activity, "http://z.tradehub.example/product/list?game_id=2130");
    }

    @OnClick(R.id.item2)
    public void onClick2() {
        WebPageLauncher.open(activity, "http://z.tradehub.example/product/list?game_id=2022");
    }

    @OnClick(R.id.item3)
    public void onClick3() {
        WebPageLauncher.open(activity, "http://z.tradehub.example/product/list?game_id=2339");
    }

    @OnClick(R.id.item4)
    public void onClick4() {
        WebPageLauncher.open(activity, "http://z.tradehub.example/product/list?game_id=4469&product_type=1");
    }

    @OnClick(R.id.item5)
    public void onClick5() {
        WebPageLauncher.open(activity, "http://z.tradehub.example/product/list?game_id=tencent&product_type=2");
    }

    @OnClick(R.id.item6)
    public void onClick6() {
        WebPageLauncher.open(activity, "http://z.tradehub.example/product/list?game_id=iqiyi&product_type=2");
    }

    @OnClick(R.id.gdzh)
    public void onClick_gdzh(){
        WebPageLauncher.open(activity, "http://z.tradehub.example/");
    }

    @OnClick(R.id.wycz)
    public void onClick_wycz(){
        WebPageLauncher.open(activity, "http://z.tradehub.example/rent/choose");
    }

    @OnClick(R.id.help)
    public void onClick_help(){
        WebPageLauncher.open(activity, "http://m.tradehub.example/announcement/detail-1927.html");
    }
}
