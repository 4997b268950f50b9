/*
 * Shows the picked image in a circular profile view inside one of two page layouts, chosen by an
 * integer type. The constructor writes the image Uri and the type into the arguments, and onCreate
 * reads them back, so a recreated instance shows the same layout and image. onCreateView and
 * onViewCreated branch on the same type, which keeps the looked-up view inside the layout that was
 * inflated.
 */
package app.decor;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.dpmaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileImageFragment extends Fragment {
    public Uri imageUri;
    public int type;

    /** Used by the framework when it rebuilds the page; onCreate reads the values back. */
    public ProfileImageFragment() {
    }

    public ProfileImageFragment(Uri imageUri, int type){
        this.type = type;
        this.imageUri=imageUri;
        Bundle args = new Bundle();
        args.putParcelable("uri", imageUri);
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUri = requireArguments().getParcelable("uri");
        type = requireArguments().getInt("type");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Type 0 selects the first layout; 1 and every other value fall through to the second.
        switch (type){
            case 0:
                return inflater.inflate(R.layout.instagram_layout,container,false);
            case 1:
            default:
                return inflater.inflate(R.layout.whatsapp_layout,container,false);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        switch (type){
            case 0:
                // This id belongs to the layout inflated for type 0; the branch must stay in step
                // with onCreateView, or the lookup finds no view.
                view.<CircleImageView>findViewById(R.id.insta_profile_image).setImageURI(
                        imageUri);
                break;
            case 1:
                default:
                    view.<CircleImageView>findViewById(R.id.wp_profile_image).setImageURI(
                            imageUri);
                break;
        }
    }


}
