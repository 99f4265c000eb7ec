# Checks committed R.java files against aapt's R.txt: every "int name = value;" (ids, hex or decimal)
# and every styleable index must equal what the resource table says (names that no res defines are
# skipped). Exits 1 on a mismatch.
# Usage: awk -f check-r.awk target/aapt/R.txt R.java...
FILENAME == ARGV[1] { if ($1 == "int") val[$2 " " $3] = $4; next }
/class [A-Za-z_]+/ { for (i = 1; i <= NF; i++) if ($i == "class") { t = $(i + 1); sub(/[^A-Za-z_].*/, "", t) } }
/static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
  line = $0; sub(/.*static final int /, "", line)
  name = line; sub(/[ =].*/, "", name)
  v = line; sub(/^[^=]*= */, "", v); sub(/ *;.*/, "", v)
  if (t != "styleable") { if (v ~ /^0x/) v = tolower(v); else v = sprintf("0x%08x", v + 0) }
  k = t " " name
  if (!(k in val)) next   # no res defines it: unused, unpinned
  if (val[k] != v) { print FILENAME ": " t "." name " = " v " but aapt's table says " val[k] > "/dev/stderr"; bad = 1 }
}
END { exit bad }
