# Keeps the <public> lines (3rd input) whose resource the first aapt pass defined (its R.txt, 1st input;
# dotted names mapped by the 2nd input, "<field> <name>"): R.java names no res defines get no pin.
FILENAME == ARGV[1] { have[$2 "/" $3] = 1; next }
FILENAME == ARGV[2] { field[$2] = $1; next }
{
  t = $0; sub(/.*type="/, "", t); sub(/".*/, "", t)
  n = $0; sub(/.*name="/, "", n); sub(/".*/, "", n)
  f = (n in field) ? field[n] : n
  if ((t "/" f) in have) print
}
