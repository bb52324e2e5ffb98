package unnamed;

public final class SharedElementState {
    public final SnapshotMutableState visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE);
    public final SnapshotMutableState hidden = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
    public final MutableFloatState alpha = new MutableFloatState(0.0f);
    public final MutableLongState offset = new MutableLongState(0L);
    public final MutableFloatState scale = new MutableFloatState(1.0f);
    public final ElementKey source;
    public final ElementKey target;
    public long sourceStart;
    public long sourceEnd;
    public long targetStart;
    public long targetEnd;

    public SharedElementState(String str) {
        this.source = new ElementKey(str.concat(" source"));
        this.target = new ElementKey(str.concat(" target"));
        // -1 marks source and target bounds that have not been recorded yet. The names of the two
        // ElementKey instances get " source" and " target" appended.
        this.sourceStart = -1;
        this.sourceEnd = -1;
        this.targetStart = -1;
        this.targetEnd = -1;
    }
}
