package components

import androidx.appcompat.widget.h4_2

/** Makes one component from the container. */
interface ComponentCreator {
    fun createComponent(componentContainer: h4_2): Any?
}
