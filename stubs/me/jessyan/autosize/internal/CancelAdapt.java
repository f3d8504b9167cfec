// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves here: the marker an
// activity implements to opt out of screen adaptation. Nothing adapts here, so it only marks.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
