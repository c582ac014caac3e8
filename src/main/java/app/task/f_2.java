package app.task;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Processes the components a registrar gives before they are registered. */
public interface f_2 {
    List b(ComponentRegistrar registrar);
}
