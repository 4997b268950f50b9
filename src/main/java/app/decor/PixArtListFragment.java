/*
 * Lists the pix_art asset folder as a three-column image grid and passes taps to an
 * OptionSelectListener. The three lists from the constructor are also stored in the arguments.
 * onCreate reads them back under first, second and third once the framework has recreated the
 * fragment through the empty constructor. onCreate must set the context first, because
 * onViewCreated uses it to read the asset folder.
 */
package app.decor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.R;

import app.adapter.EffectAdapter;
import app.callbacks.OptionSelectListener;

import java.io.IOException;
import java.util.ArrayList;

// Fragment wrapper
public class PixArtListFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Entry names from the listing; null if it throws, and then nothing is attached to the grid.
     */
    public String[] assetNames;
    public GridLayoutManager gridLayoutManager;
    public static final int defaultType = 0;
    public Context context;
    /**
     * Adapter paths, each prefixed with "pix_art/", so "f.png" becomes "pix_art/f.png" relative to
     * the asset root.
     */
    public ArrayList<String> imageNames = new ArrayList<>();
    public ArrayList<String> firstList, secondList, thirdList;

    /** Used by the framework when it rebuilds the page; onCreate reads the lists back. */
    public PixArtListFragment() {
    }

    public PixArtListFragment(ArrayList<String> firstList, ArrayList<String> secondList,
                              ArrayList<String> thirdList, Context context) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.context = context;
        setArguments(PageArgs.lists(firstList, secondList, thirdList));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context, because a recreated fragment got none from the constructor
        // and the asset listing below needs one.
        context = requireContext().getApplicationContext();
        firstList = requireArguments().getStringArrayList("first");
        secondList = requireArguments().getStringArrayList("second");
        thirdList = requireArguments().getStringArrayList("third");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pix_art_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.pix_art_more_recycler);
        gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        try {
            // An IOException leaves assetNames null; an empty folder gives an empty grid.
            assetNames = context.getAssets().list("pix_art");
        } catch (IOException ignored) {}
        if (assetNames != null) {
            // A new list per view creation, so earlier paths aren't carried over.
            imageNames = new ArrayList<>();
            for (String file : assetNames) {
                imageNames.add("pix_art/" + file);
            }

            recyclerView.setLayoutManager(gridLayoutManager);
            // Cells never change the RecyclerView's own size, so data changes skip a full
            // relayout.
            recyclerView.setHasFixedSize(true);
            // Keeps up to 100 off-screen cells bound for cheap scrolling back.
            recyclerView.setItemViewCacheSize(100);
            EffectAdapter adapter = new EffectAdapter(context, imageNames, false,
                    false, 0, true);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();

            // listener are added ...
            adapter.listener = new OptionSelectListener(this, 2);

        }

    }

}
