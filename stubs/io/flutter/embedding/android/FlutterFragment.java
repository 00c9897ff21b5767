// Stand-in for the Flutter fragment: no Flutter UI can run here; it shows an empty page, creates a stand-in engine and lets the subclass configure it.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    protected static final String ARG_INITIAL_ROUTE = "initial_route";
    protected static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";

    private FlutterEngine flutterEngine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context);
            Bundle args = getArguments();
            String route = args != null ? args.getString(ARG_INITIAL_ROUTE, "/") : "/";
            flutterEngine.getNavigationChannel().setInitialRoute(route);
            flutterEngine.getNavigationChannel().setOnEmpty(() -> {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            });
            configureFlutterEngine(flutterEngine);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is an empty FrameLayout and the render-mode argument is never read here, while
        // the real FlutterFragment returns a view that renders the Flutter UI.
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Empty in this stub, unlike the real FlutterFragment, which hands the engine on to a host
     * activity that implements FlutterEngineConfigurator.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** Null until the fragment is attached. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public static class NewEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private String initialRoute = "/";
        private RenderMode renderMode = RenderMode.surface;

        public NewEngineFragmentBuilder(Class<? extends FlutterFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public NewEngineFragmentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_INITIAL_ROUTE, initialRoute);
                args.putString(ARG_FLUTTERVIEW_RENDER_MODE, renderMode.name());
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
