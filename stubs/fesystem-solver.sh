#!/usr/bin/env bash
# Stand-in for the FESystem and ZEUS solvers, outside programs that can't be had here; it is no
# aeroelastic solver. It reads the ZEUS input file named by its argument and the mode file its
# ASSIGN FEM= names, and writes in the current directory QHHS0101.DAT (the generalized aerodynamic
# force matrix file) and a short listing <input>.out, both made from the input's MKAEROZ Mach and
# frequencies and GENGAF dynamic pressure, so that a result can be traced to its input.
set -eu
input=${1:?usage: fesystem-solver.sh ZEUS-INPUT-FILE}
[ -f "$input" ] || { echo "fesystem-solver: no input file $input" >&2; exit 1; }
awk -v input="$input" -v listing="${input%.*}.out" '
function field(line, n,   s) { s = substr(line, 8 * n + 1, 8); gsub(/ /, "", s); return s }
/^ASSIGN FEM=/ { fem = $0; sub(/^ASSIGN FEM=/, "", fem); sub(/,.*/, "", fem); gsub(/ /, "", fem) }
/^MKAEROZ/ { mach = field($0, 2); mkcont = field($0, 9); next }
/^GENGAF/ { ggcont = field($0, 9); next }
mkcont != "" && index($0, mkcont) == 1 {
	for (i = 1; i < 9; i++) if (field($0, i) != "") freq[++nfreq] = field($0, i)
	mkcont = ""; next
}
ggcont != "" && index($0, ggcont) == 1 { qinf = field($0, 1); ggcont = ""; next }
END {
	if (mach == "" || nfreq == 0 || qinf == "") { print "fesystem-solver: " input " lacks an MKAEROZ or GENGAF card" > "/dev/stderr"; exit 1 }
	while ((getline line < fem) > 0) if (line !~ /^\$/ && line ~ /[^ ]/) nmodes++
	if (nmodes == 0) { print "fesystem-solver: no modes in the mode file " fem > "/dev/stderr"; exit 1 }
	out = "QHHS0101.DAT"
	print "$ GENERALIZED AERODYNAMIC FORCE MATRIX QHH (SOLVER STAND-IN)" > out
	printf "MACH %s\nQINF %s\nNMODES %d\nNFREQ %d\n", mach, qinf, nmodes, nfreq > out
	for (k = 1; k <= nfreq; k++) {
		printf "FREQ %s\n", freq[k] > out
		for (i = 1; i <= nmodes; i++) for (j = 1; j <= nmodes; j++)
			printf "%d %d %14.6E %14.6E\n", i, j, qinf * mach / (i + j), qinf * freq[k] / (i + j) > out
	}
	print "FESYSTEM SOLVER STAND-IN LISTING" > listing
	printf "INPUT %s\nMODE FILE %s (%d MODES)\nMACH %s\nQINF %s\nFREQUENCIES", input, fem, nmodes, mach, qinf > listing
	for (k = 1; k <= nfreq; k++) printf " %s", freq[k] > listing
	printf "\nOUTPUT %s\n", out > listing
}' "$input"
